package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The frame indicates the end of the input stream 
 *
 *
 */
public class EndOfStreamFrame extends Frame {

    /**
     * Craetes a end of input stream frame
     */
    public EndOfStreamFrame(byte channelId) {
        super(channelId);
    }

    public byte getFrameType() {
        return IConstants.END_OF_STREAM;
    }

    /**
     * This frame has no payload, so the header bytes make up the whole frame on the wire.
     */
    protected void parseContent(InputStream inStream) throws IOException {
    }

    protected void writeContent(OutputStream outStream) throws IOException {
    }

}
