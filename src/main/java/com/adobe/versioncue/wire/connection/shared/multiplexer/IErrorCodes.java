package com.adobe.versioncue.wire.connection.shared.multiplexer;

/**
 * All the codes are negative. They travel in ErrorFrame as 4-byte ints.
 */
public interface IErrorCodes {
    /** The system has unkown error */
    public static final int SYSTEM_ERROR = -1;  
    /** Too many pending requests **/
    public static final int BUSY = -2;
    /** can't detect the channel id of the input frame **/
    public static final int RECEIVE_INVALID_FRAME = -3;
    /** The channel is not connected **/
    public static final int NOT_CONNECTED = -4;
    /** Any io error during the close/write operation of the channel */
    public static final int NETWORK_STREAMERROR = -5;
    /** The channel is unkown **/
    public static final int UNKNOWN_CHANNEL = -6;
    /** The url indicated the versioncue is not valid */
    public static final int INVALID_URL = -7;
    /**
     * The user is not authorized to perform the versioncue operation
     */
    public static final int UNAUTHIZED = -8;
    /**
     * The server versioncue version is not compactable with the client version
     */
    public static final int INVALID_SERVER_VERSION = -9;
}
