/*
 * Frame confirming a channel has opened: after the channel id and CHANNEL_OPENED type from
 * Frame.write, writeContent sends two channel-id bytes, which parseContent reads back.
 */
package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The frame to indate the channel is opened
 *
 *
 */
public class ChannelOpenedFrame extends Frame {

    private byte openChannelId;

    private byte remoteChannelId;

    /**
     * Used before parse; both channel-id fields stay 0 until parseContent fills them.
     */
    public ChannelOpenedFrame(byte channelId) {
        super (channelId);
    }
    
    public ChannelOpenedFrame(byte channelId, byte remoteChannelId, byte openChannelId) {
        super (channelId);
        this.remoteChannelId = remoteChannelId;
        this.openChannelId = openChannelId;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#parseContent(java.io.InputStream)
     */
    protected void parseContent(InputStream inStream) throws IOException {
        // Reads opposite to writeContent's order: a frame built as (1, 4, 7) writes 4 then 7,
        // which the peer parses as openChannelId 4 and remoteChannelId 7.
        openChannelId = (byte)inStream.read();
        remoteChannelId = (byte)inStream.read();
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#writeContent(java.io.OutputStream)
     */
    protected void writeContent(OutputStream outStream) throws IOException {
        // Remote id goes first; OutputStream.write keeps only the low 8 bits, so each id is one
        // octet.
        outStream.write(remoteChannelId);
        outStream.write(openChannelId);
    }

    public byte getOpenChannelId() {
        return openChannelId;
    }

    public byte getRemoteChannelId() {
        return remoteChannelId;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#getFrameType()
     */
    public byte getFrameType() {
        return IConstants.CHANNEL_OPENED;
    }
}
