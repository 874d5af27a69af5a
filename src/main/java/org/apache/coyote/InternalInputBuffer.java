package org.apache.coyote;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.tomcat.util.buf.ByteChunk;

/**
 * Decodes an HTTP/1.1 chunked body read off the stream: each chunk is a size line in hex (an
 * extension after ';' is ignored), the data and CRLF; the zero-size chunk and the trailer lines
 * up to the empty line end the body.
 */
public class InternalInputBuffer implements InputBuffer {

	/**
	 * The stream the chunked body is read from.
	 */
	private final InputStream inputStream;

	/**
	 * Data bytes of the current chunk not yet read.
	 */
	private int remaining = 0;

	/**
	 * Set once the zero-size chunk and its trailer are read; later reads give -1 without touching
	 * the stream.
	 */
	private boolean endOfBody = false;

	public InternalInputBuffer(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	/**
	 * Fills the chunk's buffer with up to the rest of the current chunk.
	 * 
	 * @return the count of bytes read, or -1 at the end of the body
	 */
	public int doRead(ByteChunk chunk) throws IOException {
		if (endOfBody) {
			return -1;
		}
		if (remaining == 0) {
			// With no data left in the current chunk, the next line must be a size line.
			remaining = parseChunkSize(readLine());
			if (remaining == 0) {
				// The trailer lines are skipped up to the empty line.
				while (readLine().length() > 0) {
				}
				endOfBody = true;
				return -1;
			}
		}
		byte[] buf = chunk.getBuffer();
		// Reads no further than the current chunk, so the CRLF and the next size line are never
		// taken as data.
		int n = inputStream.read(buf, 0, Math.min(remaining, buf.length));
		if (n < 0) {
			throw new EOFException("Unexpected end of chunked body");
		}
		remaining -= n;
		// The CRLF is consumed as soon as the chunk is drained; since readLine drops CR, a bare LF
		// is also accepted.
		if (remaining == 0 && readLine().length() > 0) {
			throw new IOException("Chunk data not followed by CRLF");
		}
		chunk.setBytes(buf, 0, n);
		return n;
	}

	private static int parseChunkSize(String line) throws IOException {
		int semicolon = line.indexOf(';');
		String size = (semicolon < 0 ? line : line.substring(0, semicolon)).trim();
		try {
			// parseInt takes a sign, so "-1" parses and is refused below; a size past int range
			// throws and is refused too.
			int result = Integer.parseInt(size, 16);
			if (result >= 0) {
				return result;
			}
		}
		catch (NumberFormatException e) {
		}
		throw new IOException("Invalid chunk size line: " + line);
	}

	/**
	 * Reads one line ended by LF, and gives it back without the CR and LF.
	 */
	private String readLine() throws IOException {
		StringBuilder line = new StringBuilder();
		int b;
		// Each byte becomes one char, and a CR anywhere in the line is dropped, not only before
		// the LF.
		while ((b = inputStream.read()) != Constants.LF) {
			if (b < 0) {
				throw new EOFException("Unexpected end of chunked body");
			}
			if (b != Constants.CR) {
				line.append((char) b);
			}
		}
		return line.toString();
	}
}
