package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * the frame indicates the progress is cancelled
 *
 *
 */
public class ProgressCancelFrame extends Frame {
    /**
     * Constructs a progress cancel frame
     * @param channelId the channel id
     */
    public ProgressCancelFrame(byte channelId) {
        super(channelId);
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#getFrameType()
     */
    public byte getFrameType() {
        // The cancel frame carries no payload. The channel id in the header says which progress is
        // cancelled.
        return IConstants.PROGRESS_CANCEL;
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

}
