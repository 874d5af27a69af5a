package org.apache.coyote;

import java.io.IOException;
import java.io.InputStream;

import org.apache.tomcat.util.buf.ByteChunk;

public class CoyoteChunkedInputStream extends InputStream implements
		ByteChunk.ByteInputChannel {

	/**
	 * Attached Buffer.
	 */
	final InternalInputBuffer buffer;

	/**
	 * Byte chunk used to read bytes.
	 */
	private ByteChunk bb;

	private boolean closed = false;

	/** The C'tor **/
	public CoyoteChunkedInputStream(InputStream is) {
		this(is, Constants.BUFFER_SIZE);
	}

	/** The C'tor that allows to specify the buffer size **/
	public CoyoteChunkedInputStream(InputStream is, int bufferSize) {
		buffer = new InternalInputBuffer(is);
		bb = new ByteChunk(bufferSize);

		// Limit the chunk to the buffer size.
		bb.setLimit(bufferSize);

		bb.setByteInputChannel(this);
	}

	@Override
	public void close() throws IOException {
		closed = true;
	}

	@Override
	public int available() throws IOException {
		// Counts only bytes already held in the chunk.
		return bb.getLength();
	}

	@Override
	public int read() throws IOException {
		return bb.substract();
	}

	@Override
	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return bb.substract(b, off, len);
	}

	/**
	 * The chunk calls this when empty; it fills bb directly, so cbuf, off and len go unused.
	 */
	public int realReadBytes(byte cbuf[], int off, int len) throws IOException {
		// close() only sets this flag; afterwards the chunk sees end of stream.
		if (closed) {
			return -1;
		}
		
		return buffer.doRead(bb);
	}

}
