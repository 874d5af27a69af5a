package com.adobe.versioncue.wire.connection.shared.exception;

/**
 * The base of the connection exceptions. It carries an error code (see IErrorCodes) and a message.
 *
 *
 */
public class ConnectionException extends Exception {

    /** The error code */
    private int code;

    /**
     * Creates a connection exception with the error code and message
     * @param code the error code
     * @param message the error message
     */
    public ConnectionException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Creates a connection exception with the message only, the code stays 0
     * @param message the error message
     */
    public ConnectionException(String message) {
        // The code keeps its default 0, so getCode can't tell this from an exception made with
        // code 0.
        super(message);
    }

    /**
     * Returns the error code
     * @return the error code
     */
    public int getCode() {
        return code;
    }
}
