package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The frame to send a event to the other party 
 *
 *
 */
public class EventFrame extends Frame {
    private String eventName;
    private byte[] content;
    
    /**
     * Constructs a event 
     * @param channelId the channel id
     */
    public EventFrame(byte channelId) {
        super(channelId);
    }
    
    /**
     * Constructs a event frame
     * @param channelId the channel id
     * @param eventName
     * @param content
     */
    public EventFrame(byte channelId, String eventName, byte[] content) {
        super(channelId);
        this.eventName = eventName;
        setContent(content);
    }
    
    /**
     * Returns the event name
     * @return the event name
     */
    public String getEventName() {
        return eventName;
    }
  
    /**
     * Sets the event name
     * @param eventName the event name to set
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns the event content
     * @return the content
     */
    public byte[] getContent() {
        return content;
    }
    
    /**
     * Sets the event content
     * @param content the content to set
     */
    public void setContent(byte[] content) {
        // A null content is stored as the shared empty array, so writeContent never has to handle
        // null.
        if (content == null)
            content = IConstants.EMPTY;
        // The length is sent in 16 bits, so 0xFFFF (65535) is the most content an event can carry.
        if (content.length > 0xFFFF) {
            throw new IllegalArgumentException("data content length is greater than " + 0xFFFF);
        }
        this.content = content;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#getFrameType()
     */
    public byte getFrameType() {
        return IConstants.EVENT;
    }

    protected void parseContent(InputStream inStream) throws IOException {
        eventName = IOHelper.readString(inStream);
        // The mask reads the length as an unsigned short, 0 to 65535. Without it, lengths of 32768
        // or more would be negative.
        int len = 0xFFFF & IOHelper.readShort(inStream);
        content = IOHelper.readBytes(inStream, len);
    }

    protected void writeContent(OutputStream outStream) throws IOException {
        // writeString sends a null eventName as the marker 0xFFFF, and parsing reads that marker
        // back as null.
        IOHelper.writeString(outStream, eventName);
        IOHelper.writeShort(outStream, (short)(0xFFFF & content.length));
        outStream.write(content);
    }
}
