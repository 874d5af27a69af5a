package org.apache.coyote;

import java.io.IOException;

/**
 * A filter reads from another InputBuffer and is reused through recycle().
 */
public interface InputFilter extends InputBuffer {

    /**
     * Set the buffer the filter reads from.
     */
    public void setBuffer(InputBuffer buffer);

    /**
     * Make the filter ready to process the next request.
     */
    public void recycle();


    /**
     * Finish parsing the request.
     */
    public long end()
        throws IOException;
}
