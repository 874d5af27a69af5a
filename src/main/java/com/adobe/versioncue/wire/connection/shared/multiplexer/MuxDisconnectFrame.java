package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The frame to disconnect 
 *
 *
 */
public class MuxDisconnectFrame extends Frame {
    /**
     * Constructs a disconnect frame
     * @param channelId the channel id
     */
    public MuxDisconnectFrame(byte channelId) {
        super(channelId);
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#parseContent(java.io.InputStream)
     */
    protected void parseContent(InputStream inStream) throws IOException {
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#writeContent(java.io.OutputStream)
     */
    protected void writeContent(OutputStream outStream) throws IOException {
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#getFrameType()
     */
    public byte getFrameType() {
        // The disconnect frame is only a header. Its type byte alone carries the meaning.
        return IConstants.MUX_DISCONNECT;
    }
}
