/*
 * Declares a one-method contract for reading bytes into a ByteChunk.
 */
package org.apache.coyote;

import java.io.IOException;

import org.apache.tomcat.util.buf.ByteChunk;

public interface InputBuffer {
    
    /**
     * Read some bytes.
     */
    public int doRead(ByteChunk chunk)
        throws IOException;

}
