package com.adobe.versioncue.wire.connection.shared.multiplexer;

import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The error frame used to indict an error from client/server side to server/client side.
 *
 *
 */
public class ErrorFrame extends Frame  {
    /** The error code */
    private int code;
    /** The error message;*/
    private String message;
    
    /**
     * Constructs a error frame
     * @param channelId the channel id
     */
    public ErrorFrame(byte channelId) {
        super(channelId);
    }
    
    /**
     * Constructs a default error frame
     * @param channelId the channel id
     * @param errorCode the error code
     * @param message the error message
     */
    public ErrorFrame(byte channelId, int errorCode, String message) {
        super(channelId);
        this.code = errorCode;
        this.message = message;
    }


    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#parseContent(java.io.InputStream)
     */
    protected void parseContent(InputStream inStream) throws IOException {
        code = IOHelper.readInt(inStream);
        // A flag byte tells whether a message follows. Any nonzero value counts as present, so a
        // missing flag (-1) fails in readString as a stream that ends early.
        int messageFlag = inStream.read();
        if (messageFlag != 0) {
            message = IOHelper.readString(inStream);
        }
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.wire.connection.shared.multiplexer.Frame#writeContent(java.io.OutputStream)
     */
    protected void writeContent(OutputStream outStream) throws IOException {
        IOHelper.writeInt(outStream, code);
        // Null is sent as flag 0 with no string, so the receiver gets back null and not an empty
        // string.
        if (message != null) {
            outStream.write(1);
            IOHelper.writeString(outStream, message);
        }
        else {
            outStream.write(0);
        }
    }

    /**
     * Returns the error message
     * @return the error message
     */
    public String getMessage() {
      return message;
    }

    /**
     * Returns the error code
     * @return the error code
     */
    public int getCode() {
        return code;
    }
    
    public byte getFrameType() {
        return IConstants.ERROR_FRAME;
    }
    
    /**
     * Throws out ConnectionException from the code and message.
     * @throws ConnectionException
     */
    public void throwError() throws ConnectionException {
        // The original exception subclass is lost, so the receiver only sees a plain
        // ConnectionException with the code and message.
        throw new ConnectionException(code, message);
    }
}
