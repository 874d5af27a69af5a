/*
 * Writes values of each supported kind to one buffer and reads them back in the same order,
 * checking that every read consumes exactly the bytes of its write; a null string is written as a
 * two-byte 0xFF marker and read back as null.
 */
package com.adobe.versioncue.wire.connection.shared.multiplexer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;

public class IOHelperTest {

    @Test
    public void valuesComeBackAsWritten() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOHelper.writeInt(out, -123456789);
        IOHelper.writeShort(out, (short) -2);
        IOHelper.writeSize(out, 0xABCDEF);
        IOHelper.writeFloat(out, 2.5f);
        // The non-ASCII letters check that strings keep characters outside ASCII.
        IOHelper.writeString(out, "grüße");

        InputStream in = new ByteArrayInputStream(out.toByteArray());
        assertEquals(-123456789, IOHelper.readInt(in));
        assertEquals((short) -2, IOHelper.readShort(in));
        assertEquals(0xABCDEF, IOHelper.readSize(in));
        assertEquals(2.5f, IOHelper.readFloat(in), 0f);
        assertEquals("grüße", IOHelper.readString(in));
        // -1 here shows the reads used up every written byte, none left over.
        assertEquals(-1, in.read());
    }

    @Test
    public void nullStringIsSentAsTheMarker() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOHelper.writeString(out, null);
        assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xFF }, out.toByteArray());
        assertNull(IOHelper.readString(new ByteArrayInputStream(out.toByteArray())));
    }
}
