package com.adobe.versioncue.wire.connection.shared.multiplexer;

import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The abstract class for all frames. The subclass need to define the position
 * of the fields in the Stream.
 * 
 * 
 */
public abstract class Frame {

    /**
     * Constructs a default frame
     * @param channelId the channel id
     */
    public Frame(byte channelId) {
        // The channel id is fixed at construction. Only the payload is filled in later by parse.
        this.channelId = channelId;
    }

    /**
     * <em>DO NOT OVERRIDE THIS METHOD!</em>.
     * <p>
     * Parse the frame from the input stream the stream won't be closed inside
     * this method.
     * 
     * @param inStream
     *            the input stream to read
     * @throws ConnectionException
     *             if there is any io error during the read operations.
     */
    public final void parse(InputStream inStream) throws ConnectionException {
        try {
            // The channel id and type bytes must already have been read by the caller, which uses
            // them to pick this subclass.
            parseContent(inStream);
        }
        catch (IOException e) {
            // Every IOException, including a truncated stream or an oversized length, turns into
            // NETWORK_STREAMERROR, and the original cause is dropped.
            throw new ConnectionException(IErrorCodes.NETWORK_STREAMERROR, e
                    .getMessage());
        }
    }

    /**
     * Parses the content of the frame, except the channel id and frame type,
     * from input stream.
     * 
     * @param inStream
     *            the input stream to write
     * @throws IOException
     *             if any io errors occures
     */
    protected abstract void parseContent(InputStream inStream)
            throws IOException;

    /**
     * <em>DO NOT OVERRIDE THIS METHOD!</em>.
     * <p>
     * Writes the frame to the output stream
     * 
     * @param outStream
     *            the output stream to write
     * @throws ConnectionException
     *             if any io errors occures
     */
    public final void write(OutputStream outStream) throws ConnectionException {
        try {
            // The header is always channel id then type byte. Both are single bytes, so the ids
            // are limited to 0 to 255 on the wire.
            outStream.write(channelId);
            outStream.write(getFrameType());
            writeContent(outStream);
            // Flushing after each frame sends it at once, even when the stream is buffered.
            outStream.flush();
        }
        catch (IOException e) {
            throw new ConnectionException(IErrorCodes.NETWORK_STREAMERROR, e
                    .getMessage());
        }
    }

    /**
     * Writes the content of the frame to the output stream, except the channel
     * id and frame type.
     * 
     * @param outStream
     *            the output stream to write
     * @throws IOException
     *             if any io errors occurs
     */
    protected abstract void writeContent(OutputStream outStream)
            throws IOException;

    /**
     * Returns the frame type
     * 
     * @return the frame type
     */
    public abstract byte getFrameType();

    /**
     * Returns the channel id this frame belongs.
     * 
     * @return the channel id
     */
    public byte getChannelId() {
        return channelId;
    }

    private byte channelId;

}
