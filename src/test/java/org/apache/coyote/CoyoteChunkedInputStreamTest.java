/*
 * Feeds fixed chunked bodies through CoyoteChunkedInputStream with single-byte and block reads,
 * malformed input and an early close.
 */
package org.apache.coyote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class CoyoteChunkedInputStreamTest {

	/**
	 * Size b is hex 11: the bytes " in", CR, LF and "chunks", so the CRLF inside the data is kept
	 * and the body decodes to "Wikipedia in\r\nchunks"; the "Expires" trailer line is skipped.
	 */
	private static final String BODY = "4\r\nWiki\r\n5;lang=en\r\npedia\r\nb\r\n in\r\nchunks\r\n"
			+ "0\r\nExpires: never\r\n\r\n";

	private static InputStream stream(String body, int bufferSize) throws IOException {
		return new CoyoteChunkedInputStream(new ByteArrayInputStream(body.getBytes("US-ASCII")), bufferSize);
	}

	@Test
	public void readsChunkedBodyByteByByteAndInBlocks() throws Exception {
		InputStream in = new CoyoteChunkedInputStream(new ByteArrayInputStream(BODY.getBytes("US-ASCII")));
		StringBuilder single = new StringBuilder();
		for (int b; (b = in.read()) != -1;) {
			single.append((char) b);
		}
		assertEquals("Wikipedia in\r\nchunks", single.toString());
		assertEquals(-1, in.read());

		// A buffer of 3 bytes makes the chunks arrive in several reads.
		in = stream(BODY, 3);
		ByteArrayOutputStream blocks = new ByteArrayOutputStream();
		byte[] buf = new byte[8];
		// Reading into offset 1 with a length of 7 checks that the stream respects the caller's
		// offset.
		for (int n; (n = in.read(buf, 1, 7)) != -1;) {
			blocks.write(buf, 1, n);
		}
		assertEquals("Wikipedia in\r\nchunks", blocks.toString("US-ASCII"));
		assertEquals(-1, in.read(buf, 0, 8));
	}

	@Test
	public void malformedBodiesGiveIOException() throws Exception {
		// The first body has a size line that is not hex; the second ends inside a five-byte chunk
		// after three bytes.
		String[] bodies = { "4\r\nWiki\r\nzz\r\npedia\r\n0\r\n\r\n", "5\r\nWik" };
		for (String body : bodies) {
			InputStream in = stream(body, 64);
			try {
				while (in.read() != -1) {
				}
				fail("read to the end of " + body);
			}
			catch (IOException expected) {
			}
		}
	}

	@Test
	public void readAfterCloseOnEmptyChunkIsEndOfStream() throws Exception {
		InputStream in = stream(BODY, 64);
		in.close();
		assertEquals(-1, in.read());
	}
}
