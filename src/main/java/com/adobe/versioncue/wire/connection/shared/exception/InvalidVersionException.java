package com.adobe.versioncue.wire.connection.shared.exception;

/**
 * the protocol version of communication with VersionCue server is not compactable.
 *
 *
 */
public class InvalidVersionException extends ConnectionException {

    /**
     * Both values are handed unchanged to ConnectionException, so the code is reported as given by
     * the caller.
     */
    public InvalidVersionException(int code, String message) {
        super(code, message);
    }

}
