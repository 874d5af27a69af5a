package com.adobe.versioncue.wire.connection.shared.exception;

import com.adobe.versioncue.wire.connection.shared.multiplexer.IErrorCodes;

/**
 * The excpetion indicates the user is not authorized to log in.
 * 
 * 
 */
public class UnauthorizedException extends ConnectionException {

    /**
     * This is the constructor for UnauthorizedException.
     * 
     */
    public UnauthorizedException(String userName) {
        // The code is always UNAUTHIZED. A null user name appears in the message as the text
        // "null".
        super(IErrorCodes.UNAUTHIZED, "User " + userName + " is not authorized");
    }
}
