package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A frame used in keep alive checking between the server/client 
 *
 *
 */
public class KeepAliveFrame extends Frame {
    /**
     * @param channelId
     */
    public KeepAliveFrame(byte channelId) {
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
       // A keep-alive frame is only the two header bytes.
       return IConstants.KEEPALIVE;
    }
}
