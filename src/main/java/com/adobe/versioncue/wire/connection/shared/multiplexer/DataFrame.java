package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The data frame used to transfer data between the client and server
 *
 *
 */
public class DataFrame extends Frame {

    /**
     * The max content length of a data frame
     */
    public static final int MAX_DATA_FRAME_LENGTH = 65536;

    /*
     * +----------+----------------+---------------+--------------+
     * |channel id| frame type     |    control    |   Length     |
     * +----------+----------------+---------------+--------------+
     * |                   Data                                   |
     * +----------+----------------+---------------+--------------+
     */
    private byte ctrl = 0;
    private byte[] data;
    private int off;
    private int len;
    
    /**
     * Constructor.
     * 
     */
    public DataFrame(byte channelId) {
        super (channelId);
    }
    
    /**
     * Constructor.
     * 
     */
    public DataFrame(byte channelId, byte ctrl, byte[] data, int off, int len) {
        super(channelId);
        setFrameContent(data, off, len);
        this.ctrl = ctrl;
    }

    /**
     * Gets the content of the data frame
     * @return the frame content in bytes. The return value of this method doesn't mean the frame contains the byte array.
     */
    public byte[] getFrameContent() {
        return data;
    }

    /**
     * @return Returns the off.
     */
    public int getOff() {
        return off;
    }

    /**
     * @return Returns the len.
     */
    public int getLen() {
        return len;
    }

    /**
     * Returns the ctrl byte value
     * @return
     */
    public byte getCtrl() {
        return ctrl;
    }

    /**
     * Adds the ctrl byte.
     * 
     * @param ctrl
     *            the ctrl to add
     */
    public void addCtrl(byte ctrl) {
        // The flags are ORed together, so addCtrl(FIRST_DATAFRAME) sets bit 0x01 without clearing
        // any other bits.
        this.ctrl |= ctrl;
    }

    public void setFrameContent(byte[] data, int off, int len) {
        // Only len is checked against the 64 KiB limit. The off, len and array bounds are not
        // checked until write.
        if (len > MAX_DATA_FRAME_LENGTH) {
            throw new IllegalArgumentException("data frame length greater than " + MAX_DATA_FRAME_LENGTH);
        }
        this.off = off;
        this.len = len;
        // The array is kept by reference, so the caller must not change the range until the frame
        // has been written.
        this.data = data;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#parseContent(java.io.InputStream)
     */
    protected void parseContent(InputStream inStream) throws IOException {
        ctrl = (byte)inStream.read();
        off = 0;
        // The length is three unsigned bytes, up to 16777215, so this check stops a peer from
        // forcing a large allocation.
        len = IOHelper.readSize(inStream);
        if (len > MAX_DATA_FRAME_LENGTH) {
            throw new IOException("data frame length greater than " + MAX_DATA_FRAME_LENGTH);
        }
        // After parsing, off is 0 and data.length equals len, so getFrameContent holds exactly the
        // payload.
        data = IOHelper.readBytes(inStream, len);
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#writeContent(java.io.OutputStream)
     */
    protected void writeContent(OutputStream outStream) throws IOException {
        outStream.write(ctrl);
        // Three bytes is wide enough for MAX_DATA_FRAME_LENGTH (65536), which would not fit in an
        // unsigned short.
        IOHelper.writeSize(outStream, len);
        outStream.write(data, off, len);
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#getFrameType()
     */
    public byte getFrameType() {
        return IConstants.DATA;
    }
}
