/*
 * Frame asking the peer to close a channel: Frame.write sends the channel id and CLOSE_CHANNEL
 * type, then writeContent adds two channel-id bytes, and parseContent reads those two back.
 */
package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The frame to request close the channel
 *
 *
 */
public class ChannelCloseFrame extends Frame {

    private byte closeChannelId;

    private byte remoteChannelId;

    /**
     * Used before parse; both channel-id fields stay 0 until parseContent fills them.
     */
    public ChannelCloseFrame(byte channelId) {
        super (channelId);
    }

    public ChannelCloseFrame(byte channelId, byte remoteChannelId, byte closeChannelId) {
        super (channelId);
        this.remoteChannelId = remoteChannelId;
        this.closeChannelId = closeChannelId;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#parseContent(java.io.InputStream)
     */
    protected void parseContent(InputStream inStream) throws IOException {
        // Reads in the opposite order to writeContent: a frame built as (1, 4, 7) writes 4 then 7,
        // so the peer parses closeChannelId 4 and remoteChannelId 7.
        closeChannelId = (byte)inStream.read();
        remoteChannelId = (byte)inStream.read();
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#writeContent(java.io.OutputStream)
     */
    protected void writeContent(OutputStream outStream) throws IOException {
        outStream.write(remoteChannelId);
        outStream.write(closeChannelId);
    }

    public byte getCloseChannelId() {
        return closeChannelId;
    }

    public byte getRemoteChannelId() {
        return remoteChannelId;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#getFrameType()
     */
    public byte getFrameType() {
        return IConstants.CLOSE_CHANNEL;
    }
}
