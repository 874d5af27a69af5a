/*
 * Frame carrying a progress update: its content is a 4-byte big-endian work count followed by a
 * length-prefixed UTF-8 text, written and read in that same order.
 */
package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The frame to update the progress information 
 *
 *
 */
public class ProgressFrame extends Frame {
    private int worked;
    /**
     * May be null; IOHelper sends null as the 0xFFFF length marker and reads it back as null.
     */
    private String progressInfo;
    public ProgressFrame(byte channelId) {
        super(channelId);
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#getFrameType()
     */
    public byte getFrameType() {
        return IConstants.PROGRESS;
    }

    public int getWorked() {
        return worked;
    }

    /**
     * Sets the amount of work done
     * @param worked
     */
    public void setWorked(int worked) {
        this.worked = worked;
    }

    public String getProgressInfo() {
        return progressInfo;
    }

    public void setProgressInfo(String progressInfo) {
        // Capping at 500 chars keeps the UTF-8 form at most 1500 bytes, well under the 16-bit
        // length limit; parseContent applies no cap, so received text may be longer.
        if (progressInfo != null && progressInfo.length() > 500) {
            progressInfo = progressInfo.substring(0, 500);
        }
        this.progressInfo = progressInfo;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#parseContent(java.io.InputStream)
     */
    protected void parseContent(InputStream inStream) throws IOException {
        // Must match writeContent's order, int then string, since the stream carries no field
        // tags.
        worked = IOHelper.readInt(inStream);
        progressInfo = IOHelper.readString(inStream);
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#writeContent(java.io.OutputStream)
     */
    protected void writeContent(OutputStream outStream) throws IOException {
        IOHelper.writeInt(outStream, worked);
        IOHelper.writeString(outStream, progressInfo);
    }
}
