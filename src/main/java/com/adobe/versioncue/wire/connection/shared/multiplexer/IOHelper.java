/*
 * Big-endian encoding helpers for frame content: 2-byte shorts, 3-byte sizes, 4-byte ints, floats
 * as their int bits, and strings as a 2-byte length plus UTF-8 bytes. Every reader goes through
 * readBytes, which blocks until the exact count arrives or throws IOException at end of stream.
 */
package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOHelper {

	public static void writeShort(OutputStream stream, short s)
			throws IOException {
		stream.write(getShortAsByteArray(s));
	}

	public static void writeSize(OutputStream stream, int size)
			throws IOException {
		// Only the low 24 bits survive; 65536 goes out as 0x01 0x00 0x00.
		byte[] b = new byte[3];
		b[2] = (byte) size;
		b[1] = (byte) (size >>> 8);
		b[0] = (byte) (size >>> 16);
		stream.write(b);
	}

	public static void writeInt(OutputStream stream, int i) throws IOException {
		byte[] b = new byte[4];
		b[3] = (byte) i;
		b[2] = (byte) (i >>> 8);
		b[1] = (byte) (i >>> 16);
		b[0] = (byte) (i >>> 24);
		stream.write(b);
	}

	public static short readShort(InputStream stream) throws IOException {
		byte[] b = readBytes(stream, 2);
		// Masking with 255 stops each signed byte from sign-extending; bytes 0x12 0x34 give
		// 0x1234.
		return (short) (((b[1] & 255) << 0) + ((b[0] & 255) << 8));
	}

	public static int readSize(InputStream stream) throws IOException {
		byte[] b = readBytes(stream, 3);
		// Addition binds tighter than &, so the 0x00FFFFFF mask applies to the whole sum, giving a
		// value from 0 to 16777215.
		return ((b[2] & 255) << 0) + ((b[1] & 255) << 8)
				+ ((b[0] & 255) << 16) & 0x00FFFFFF;
	}

	public static int readInt(InputStream stream) throws IOException {
		byte[] b = readBytes(stream, 4);
		return ((b[3] & 255) << 0) + ((b[2] & 255) << 8)
				+ ((b[1] & 255) << 16) + ((b[0] & 255) << 24);
	}

	public static byte[] readBytes(InputStream stream, int count)
			throws IOException {
		byte[] b = new byte[count];
		// Loops because read may return fewer bytes than asked; a count of 0 returns an empty
		// array without reading.
		for (int read = 0; read != count;) {
			int r = stream.read(b, read, count - read);
			if (r == -1) {
				throw new IOException("Unexpected end of Stream");
			}
			read += r;
		}
		return b;
	}

	/**
	 * Returns a byte array with the given short encoded as the first 2 bytes.
	 */
	public static byte[] getShortAsByteArray(short s) {
		byte[] b = new byte[2];
		b[1] = (byte) s;
		b[0] = (byte) (s >>> 8);

		return b;
	}

	/**
	 * Returns a byte array with the given shorts encoded in order in the byte
	 * array as 2 bytes each.
	 */
	public static byte[] getShortsAsByteArray(short s1, short s2) {
		byte[] b = new byte[4];
		b[1] = (byte) s1;
		b[0] = (byte) (s1 >>> 8);

		b[3] = (byte) s2;
		b[2] = (byte) (s2 >>> 8);

		return b;
	}

	/**
	 * Reads a float off the stream
	 */
	public static float readFloat(InputStream inStream) throws IOException {
		return Float.intBitsToFloat(readInt(inStream));
	}

	/**
	 * Writes a float to the stream
	 */
	public static void writeFloat(OutputStream stream, float val)
			throws IOException {
		writeInt(stream, Float.floatToIntBits(val));
	}

	public static String readString(InputStream inStream) throws IOException {
		int strLength = 0xFFFF & readShort(inStream);
		String str = null;
		// A length of 0xFFFF is the marker that writeString sends as (short) -1 for null, so null
		// comes back as null.
		if (strLength != 0xFFFF) {
			byte[] m = readBytes(inStream, strLength);
			str = new String(m, "UTF8");
		}
		return str;
	}

	public static void writeString(OutputStream outStream, String str)
			throws IOException {
		if (str == null) {
			writeShort(outStream, (short) -1);
		} else {
			byte[] m = str.getBytes("UTF8");
			// Only the low 16 bits of the UTF-8 byte length go out.
			writeShort(outStream, (short) (0xFFFF & m.length));
			outStream.write(m);
		}
	}
}
