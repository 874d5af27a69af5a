/*
 * Round-trips every frame kind through a byte array: the write helper captures what a sender puts
 * on the stream, and content checks the channel id and type bytes before handing the parser a
 * stream that starts after them, as a receiver's dispatch loop would. Tests cover exact byte
 * layouts, length limits at and past their maximum, null and empty values, and the
 * NETWORK_STREAMERROR code for short input and failing output.
 */
package com.adobe.versioncue.wire.connection.shared.multiplexer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Test;

import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;

/**
 * Frames written as a sender does and read back as a receiver does: the receiver takes the
 * channel id and type bytes, then parses the content.
 */
public class FrameTest {

    private static byte[] write(Frame frame) throws ConnectionException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.write(out);
        return out.toByteArray();
    }

    /** Checks the two header bytes and returns the stream at the frame's content. */
    private static InputStream content(byte[] wire, int channelId, byte type) {
        // The byte is widened with its sign, so these checks hold as written only for channel ids
        // below 128.
        assertEquals(channelId, wire[0]);
        assertEquals(type, wire[1]);
        // Offset 2 skips the header, so parse sees only the frame content.
        return new ByteArrayInputStream(wire, 2, wire.length - 2);
    }

    @Test
    public void dataFrameSendsCtrlLengthAndOnlyItsRange() throws Exception {
        // Offset 2 and length 5 select "hello" from "..hello..", so only those five bytes may
        // reach the wire.
        DataFrame frame = new DataFrame((byte) 4, (byte) 0, "..hello..".getBytes("UTF8"), 2, 5);
        frame.addCtrl(IConstants.IDataFrameControls.FIRST_DATAFRAME);
        byte[] wire = write(frame);
        // After channel 4 and the DATA type come the ctrl byte 1 and the length 5 in three bytes,
        // then the content.
        assertArrayEquals(new byte[] { 4, IConstants.DATA, 1, 0, 0, 5, 'h', 'e', 'l', 'l', 'o' }, wire);

        DataFrame read = new DataFrame((byte) 4);
        read.parse(content(wire, 4, IConstants.DATA));
        assertEquals(IConstants.IDataFrameControls.FIRST_DATAFRAME, read.getCtrl());
        assertEquals(5, read.getLen());
        // The parsed content array holds just the five bytes, not the sender's larger array.
        assertArrayEquals("hello".getBytes("UTF8"), read.getFrameContent());
    }

    @Test
    public void dataFrameOverMaxLengthIsRefusedWhenSetAndWhenParsed() throws Exception {
        int max = DataFrame.MAX_DATA_FRAME_LENGTH;
        DataFrame full = new DataFrame((byte) 1);
        // A frame of exactly the maximum length must survive a full write and parse.
        full.parse(content(write(new DataFrame((byte) 1, (byte) 0, new byte[max], 0, max)), 1, IConstants.DATA));
        assertEquals(max, full.getLen());

        try {
            new DataFrame((byte) 1, (byte) 0, new byte[max + 1], 0, max + 1);
            fail("over the maximum was set");
        }
        catch (IllegalArgumentException expected) {
        }
        // Ctrl 0 and a three-byte length of 0x010001, which the parser must reject as longer than
        // the maximum.
        byte[] tooLong = new byte[] { 0, 0x01, 0x00, 0x01 };
        try {
            new DataFrame((byte) 1).parse(new ByteArrayInputStream(tooLong));
            fail("over the maximum was parsed");
        }
        catch (ConnectionException e) {
            assertEquals(IErrorCodes.NETWORK_STREAMERROR, e.getCode());
        }
    }

    @Test
    public void channelHandshakeIdsAreReadFromTheReceiversSide() throws Exception {
        byte[] open = write(new ChannelOpenFrame((byte) 3, (byte) 9));
        // Channel id, type and the remote id: three bytes.
        assertEquals(3, open.length);
        ChannelOpenFrame openRead = new ChannelOpenFrame((byte) 3);
        openRead.parse(content(open, 3, IConstants.OPEN_CHANNEL));
        assertEquals(9, openRead.getRemoteChannelId());

        // The sender names its own channel 3 and the receiver's channel 9.
        ChannelOpenedFrame opened = new ChannelOpenedFrame((byte) 9);
        // Both the header channel and the open channel id are 9 here, so only the remote id 3
        // tells the fields apart in the asserts.
        opened.parse(content(write(new ChannelOpenedFrame((byte) 9, (byte) 9, (byte) 3)), 9, IConstants.CHANNEL_OPENED));
        assertEquals(9, opened.getOpenChannelId());
        assertEquals(3, opened.getRemoteChannelId());

        ChannelCloseFrame close = new ChannelCloseFrame((byte) 9);
        close.parse(content(write(new ChannelCloseFrame((byte) 9, (byte) 9, (byte) 3)), 9, IConstants.CLOSE_CHANNEL));
        assertEquals(9, close.getCloseChannelId());
        assertEquals(3, close.getRemoteChannelId());
    }

    @Test
    public void errorFrameCarriesCodeAndOptionalMessageToThrowError() throws Exception {
        ErrorFrame read = new ErrorFrame((byte) 2);
        // throwError must raise the code and text that were sent.
        read.parse(content(write(new ErrorFrame((byte) 2, IErrorCodes.BUSY, "busy")), 2, IConstants.ERROR_FRAME));
        try {
            read.throwError();
            fail("no exception thrown");
        }
        catch (ConnectionException e) {
            assertEquals(IErrorCodes.BUSY, e.getCode());
            assertEquals("busy", e.getMessage());
        }

        ErrorFrame noMessage = new ErrorFrame((byte) 2);
        // A null message is sent and comes back as null, not as an empty string.
        noMessage.parse(content(write(new ErrorFrame((byte) 2, IErrorCodes.SYSTEM_ERROR, null)), 2, IConstants.ERROR_FRAME));
        assertEquals(IErrorCodes.SYSTEM_ERROR, noMessage.getCode());
        assertNull(noMessage.getMessage());
    }

    @Test
    public void eventFrameCarriesNameAndContentAndNullContentComesBackEmpty() throws Exception {
        EventFrame read = new EventFrame((byte) 5);
        read.parse(content(write(new EventFrame((byte) 5, "saved", new byte[] { 1, 2, 3 })), 5, IConstants.EVENT));
        assertEquals("saved", read.getEventName());
        assertArrayEquals(new byte[] { 1, 2, 3 }, read.getContent());

        EventFrame empty = new EventFrame((byte) 5);
        // Null content is sent as an empty body and parsed as a zero-length array, never as null.
        empty.parse(content(write(new EventFrame((byte) 5, "ping", null)), 5, IConstants.EVENT));
        assertEquals("ping", empty.getEventName());
        assertEquals(0, empty.getContent().length);

        // The 16-bit length field holds 65535 at most; 65536 would be sent as 0.
        EventFrame full = new EventFrame((byte) 5);
        full.parse(content(write(new EventFrame((byte) 5, "big", new byte[0xFFFF])), 5, IConstants.EVENT));
        assertEquals(0xFFFF, full.getContent().length);
        try {
            new EventFrame((byte) 5, "big", new byte[0x10000]);
            fail("content longer than the length field was set");
        }
        catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void progressFrameCarriesWorkAndTextCutTo500Characters() throws Exception {
        char[] text = new char[600];
        Arrays.fill(text, 'x');
        ProgressFrame frame = new ProgressFrame((byte) 6);
        // A negative worked value must come back unchanged.
        frame.setWorked(-3);
        frame.setProgressInfo(new String(text));

        ProgressFrame read = new ProgressFrame((byte) 6);
        read.parse(content(write(frame), 6, IConstants.PROGRESS));
        assertEquals(-3, read.getWorked());
        // Of the 600 characters only the first 500 arrive.
        assertEquals(new String(text, 0, 500), read.getProgressInfo());
    }

    @Test
    public void headerOnlyFramesAreTwoBytes() throws Exception {
        // These frames carry no content: only channel 7 and the type byte are written.
        assertArrayEquals(new byte[] { 7, IConstants.KEEPALIVE }, write(new KeepAliveFrame((byte) 7)));
        assertArrayEquals(new byte[] { 7, IConstants.END_OF_STREAM }, write(new EndOfStreamFrame((byte) 7)));
        assertArrayEquals(new byte[] { 7, IConstants.MUX_DISCONNECT }, write(new MuxDisconnectFrame((byte) 7)));
        assertArrayEquals(new byte[] { 7, IConstants.MUX_DISCONNECTED }, write(new MuxDisconnectedFrame((byte) 7)));
        assertArrayEquals(new byte[] { 7, IConstants.PROGRESS_CANCEL }, write(new ProgressCancelFrame((byte) 7)));
    }

    @Test
    public void streamFaultsGiveNetworkStreamError() throws Exception {
        byte[] wire = write(new ProgressFrame((byte) 1));
        try {
            // Starting at offset 2 and taking length minus 3 drops the frame's last byte, so parse
            // runs out of input.
            new ProgressFrame((byte) 1).parse(new ByteArrayInputStream(wire, 2, wire.length - 3));
            fail("a truncated frame was parsed");
        }
        catch (ConnectionException e) {
            assertEquals(IErrorCodes.NETWORK_STREAMERROR, e.getCode());
        }

        // Only write(int) is overridden; OutputStream's array writes go through it by default, so
        // any write fails.
        OutputStream broken = new OutputStream() {
            public void write(int b) throws IOException {
                throw new IOException("closed");
            }
        };
        try {
            // The IOException from the stream must come out as a ConnectionException with
            // NETWORK_STREAMERROR.
            new KeepAliveFrame((byte) 1).write(broken);
            fail("a write to a failing stream passed");
        }
        catch (ConnectionException e) {
            assertEquals(IErrorCodes.NETWORK_STREAMERROR, e.getCode());
        }
    }
}
