package org.apache.coyote;

/**
 * Constants.
 */
public final class Constants {

	/**
	 * Single-byte CR and LF, for comparing against raw input bytes.
	 */
	public static final byte CR = (byte) '\r';
	public static final byte LF = (byte) '\n';

	/**
	 * The size of the buffer thru which the file data is transferred
	 */
	public static final int BUFFER_SIZE = 64 * 1024;


}
