package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The frame to correct with a channel at the remote side 
 *
 *
 */
public class ChannelOpenFrame extends Frame {

    private byte remoteChannelId;

    /**
     * Creates a Chanel Open Frame
     * @param channelId the channel id
     */
    public ChannelOpenFrame(byte channelId) {
        super (channelId);
    }

    /**
     * Creates a Channel Open Frame
     * @param localChannelId which channel at this site
     * @param remoteChannelId which channel the local channel want to correct with
     */
    public ChannelOpenFrame(byte localChannelId, byte remoteChannelId) {
        // The local id goes in the frame header and the remote id is the only payload byte.
        super (localChannelId);
        this.remoteChannelId = remoteChannelId;
    }
    
    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#parseContent(java.io.InputStream)
     */
    protected void parseContent(InputStream inStream) throws IOException {
        // A single unsigned byte is cast to a signed byte. An end of stream (-1) becomes (byte)-1
        // and no exception is raised.
        remoteChannelId = (byte)inStream.read();
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#writeContent(java.io.OutputStream)
     */
    protected void writeContent(OutputStream outStream) throws IOException {
        outStream.write(remoteChannelId);
    }

    public byte getRemoteChannelId() {
        return remoteChannelId;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#getFrameType()
     */
    public byte getFrameType() {
        return IConstants.OPEN_CHANNEL;
    }
}
