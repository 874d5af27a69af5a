package com.adobe.versioncue.wire.connection.shared.multiplexer;

/**
 * These frame type values are the type byte on the wire, so changing a value breaks compatibility
 * with the peer. The value 4 is not assigned.
 */
public interface IConstants {

    /** Define the constants for frame type **/
    public static final byte DATA = 0;

    public static final byte OPEN_CHANNEL = 1;

    public static final byte CHANNEL_OPENED = 2;

    public static final byte CLOSE_CHANNEL = 3;

    public static final byte MUX_DISCONNECT = 5;

    public static final byte MUX_DISCONNECTED = 6;

    public static final byte ERROR_FRAME = 7;
    
    public static final byte KEEPALIVE = 8;
    
    public static final byte END_OF_STREAM = 9;
    
    public static final byte EVENT = 10;

    public static final byte PROGRESS = 11;

    public static final byte PROGRESS_CANCEL = 12;
    
    /** Define the constants for data frame control byte **/
    public static interface IDataFrameControls {
        /** Indicates this data frame is the first one of the data stream **/
        public static final byte FIRST_DATAFRAME = 0x01;
    }
    
    /** Empty byte array **/
    public static final byte[] EMPTY = new byte[0];
    
    /**
     * These are header names shared by both sides, so their spelling must match on both ends.
     */
    public static final String HEADER_VERSION = "version";
    
    public static final String HEADER_SERVER_UUID = "x_server_uuid";
}
