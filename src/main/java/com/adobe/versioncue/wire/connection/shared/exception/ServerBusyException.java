package com.adobe.versioncue.wire.connection.shared.exception;

/**
 * Thrown when the server gets too many connections
 *
 *
 */
public class ServerBusyException extends ConnectionException {

    /**
     * Creates a server busy exception with the default message
     */
    public ServerBusyException() {
        // The no-argument form only supplies a fixed message and defers to the message
        // constructor.
        this("Server busy, please try again later");
    }

    /**
     * Creates a server busy exception with the specified message
     */
    public ServerBusyException(String message) {
        // No error code is passed here, unlike the other connection exceptions, which pass one.
        super(message);
    }
}
