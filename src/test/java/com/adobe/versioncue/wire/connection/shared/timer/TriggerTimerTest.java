package com.adobe.versioncue.wire.connection.shared.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TriggerTimerTest {

    private static TimerTask countDown(final CountDownLatch latch, final AtomicInteger runs) {
        return new TimerTask() {
            public void run() {
                runs.incrementAndGet();
                latch.countDown();
            }
        };
    }

    @Test
    public void repeatingTaskRunsAgainAndRunOnceTaskOnlyOnce() throws Exception {
        TriggerTimer timer = TriggerTimer.getTriggerTimer();
        AtomicInteger onceRuns = new AtomicInteger();
        CountDownLatch once = new CountDownLatch(1);
        timer.addTimerTaskRunOnce(countDown(once, onceRuns), 5);
        // The bound makes a stuck timer fail the test instead of hanging it.
        assertTrue(once.await(30, TimeUnit.SECONDS));

        // The one timer thread runs the tasks in turn, so by the fifth run of this task a
        // run-once task scheduled at the same rate would have come round again.
        CountDownLatch repeated = new CountDownLatch(5);
        TimerTask repeating = countDown(repeated, new AtomicInteger());
        timer.addTimerTask(repeating, 5);
        assertTrue(repeated.await(30, TimeUnit.SECONDS));
        // The timer is shared, so the repeating task is cancelled to stop it running into later
        // tests.
        repeating.cancel();
        // The run-once task still ran exactly once after five runs of the repeating one.
        assertEquals(1, onceRuns.get());
    }
}
