/*
 * Writes five frames back to back into one in-memory buffer and then reads them as the peer: each
 * pass takes a channel id byte and a type byte, builds an empty frame of that type and lets parse
 * consume the rest, so the loop stays aligned only while each parse reads exactly what the
 * matching write produced. A chunked body and a timer-sent keep-alive frame follow.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.coyote.CoyoteChunkedInputStream;

import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ChannelOpenFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.DataFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ErrorFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.EventFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.IConstants;
import com.adobe.versioncue.wire.connection.shared.multiplexer.IErrorCodes;
import com.adobe.versioncue.wire.connection.shared.multiplexer.KeepAliveFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ProgressFrame;
import com.adobe.versioncue.wire.connection.shared.timer.TriggerTimer;

/**
 * The library's example: writes a few frames to a stream and reads them back as a peer would,
 * decodes a chunked body and has the shared timer send a keep-alive frame once.
 */
public class WireExample {

    public static void main(String[] args) throws Exception {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        byte[] payload = "hello, peer".getBytes("UTF8");
        DataFrame data = new DataFrame((byte) 1, (byte) 0, payload, 0, payload.length);
        // getCtrl returns this flag on the receiving side.
        data.addCtrl(IConstants.IDataFrameControls.FIRST_DATAFRAME);
        data.write(wire);
        new ChannelOpenFrame((byte) 2, (byte) 7).write(wire);
        new EventFrame((byte) 2, "saved", "report.txt".getBytes("UTF8")).write(wire);
        ProgressFrame progress = new ProgressFrame((byte) 2);
        progress.setWorked(40);
        progress.setProgressInfo("copying");
        progress.write(wire);
        // The code and text are sent as plain data; only the receiver's throwError turns them into
        // a ConnectionException.
        new ErrorFrame((byte) 2, IErrorCodes.UNKNOWN_CHANNEL, "no channel 9").write(wire);

        // The peer reads the channel id and type bytes, then picks the frame by the type.
        InputStream in = new ByteArrayInputStream(wire.toByteArray());
        int channelId;
        // read gives -1 only once the buffer is used up, so the loop ends right after the last
        // frame is parsed.
        while ((channelId = in.read()) != -1) {
            byte type = (byte) in.read();
            switch (type) {
            case IConstants.DATA:
                DataFrame d = new DataFrame((byte) channelId);
                d.parse(in);
                // Offset and length are used because a data frame's content can be a range of a
                // larger array.
                System.out.println("data on channel " + channelId + ", ctrl " + d.getCtrl() + ": "
                        + new String(d.getFrameContent(), d.getOff(), d.getLen(), "UTF8"));
                break;
            case IConstants.OPEN_CHANNEL:
                ChannelOpenFrame o = new ChannelOpenFrame((byte) channelId);
                o.parse(in);
                System.out.println("open channel " + channelId + " to remote channel " + o.getRemoteChannelId());
                break;
            case IConstants.EVENT:
                EventFrame e = new EventFrame((byte) channelId);
                e.parse(in);
                System.out.println("event " + e.getEventName() + ": " + new String(e.getContent(), "UTF8"));
                break;
            case IConstants.PROGRESS:
                ProgressFrame p = new ProgressFrame((byte) channelId);
                p.parse(in);
                System.out.println("progress " + p.getWorked() + ": " + p.getProgressInfo());
                break;
            case IConstants.ERROR_FRAME:
                ErrorFrame error = new ErrorFrame((byte) channelId);
                error.parse(in);
                try {
                    // throwError raises the sent code and message as a ConnectionException, caught
                    // here so the loop can go on.
                    error.throwError();
                }
                catch (ConnectionException ex) {
                    System.out.println("error " + ex.getCode() + ": " + ex.getMessage());
                }
                break;
            default:
                System.out.println("unknown frame type " + type);
                // Returning also skips the chunked and timer steps: after an unknown type the
                // stream can no longer be split into frames.
                return;
            }
        }

        // Hex sizes 4 and 5 give "Wiki" and "pedia", the ";lang=en" extension is ignored, and the
        // zero chunk with the empty line ends the body.
        InputStream body = new CoyoteChunkedInputStream(new ByteArrayInputStream(
                "4\r\nWiki\r\n5;lang=en\r\npedia\r\n0\r\n\r\n".getBytes("US-ASCII")));
        ByteArrayOutputStream decoded = new ByteArrayOutputStream();
        byte[] buf = new byte[16];
        for (int n; (n = body.read(buf, 0, buf.length)) != -1;) {
            decoded.write(buf, 0, n);
        }
        System.out.println("chunked body: " + decoded.toString("UTF8"));

        final ByteArrayOutputStream keepAlive = new ByteArrayOutputStream();
        final CountDownLatch sent = new CountDownLatch(1);
        TriggerTimer.getTriggerTimer().addTimerTaskRunOnce(new TimerTask() {
            public void run() {
                try {
                    new KeepAliveFrame((byte) 0).write(keepAlive);
                }
                catch (ConnectionException ex) {
                    System.out.println("keep-alive failed: " + ex.getMessage());
                }
                // Counting down outside the try releases main even when the write fails.
                sent.countDown();
            }
        }, 100);
        // After ten seconds main goes on regardless; when the count reached zero, the latch also
        // makes the task's bytes visible to this thread.
        sent.await(10, TimeUnit.SECONDS);
        // A keep-alive frame is only its two header bytes: channel 0 and the KEEPALIVE type.
        System.out.println("keep-alive sent by the timer: " + Arrays.toString(keepAlive.toByteArray()));
    }
}
