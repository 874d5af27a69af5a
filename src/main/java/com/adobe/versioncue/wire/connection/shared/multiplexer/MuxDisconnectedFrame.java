/*
 * Content-free frame of type MUX_DISCONNECTED: write sends only the channel id and type byte, and
 * parse consumes nothing from the stream.
 */
package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The frame to indict the connection is disconnected 
 *
 *
 */
public class MuxDisconnectedFrame extends Frame {

    /**
     * The channel id is the frame's only state.
     */
    public MuxDisconnectedFrame(byte channelId) {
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
        // Frame.write sends this value right after the channel id; a reader must pick the subclass
        // from it before calling parse.
        return IConstants.MUX_DISCONNECTED;
    }
}
