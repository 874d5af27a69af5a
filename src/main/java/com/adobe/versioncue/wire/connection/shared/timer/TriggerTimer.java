package com.adobe.versioncue.wire.connection.shared.timer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton class to control the trigger timer task.
 */
public class TriggerTimer
{
    private static TriggerTimer instance;
    private Timer timer;

    /** Returns a unique instance of the TriggerTimer **/
    public static synchronized TriggerTimer getTriggerTimer()
    {
        if (instance == null)
        {
            instance = new TriggerTimer();
        }
        return instance;
    }

    /** Initializes the timer and adds a shutdown hook **/
    private TriggerTimer()
    {
        // A daemon thread never keeps the JVM alive for pending tasks.
        this.timer = new Timer("Trigger", true); // set it up as daemon = true
        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            public void run()
            {
                timer.cancel(); // force the timer to clean up
            }
        });

    }

    public void addTimerTask(TimerTask timerTask, long interval)
    {
        // The first run comes after one interval, then one follows every interval.
        this.timer.schedule(timerTask, interval, interval);
    }

    public void addTimerTaskRunOnce(final TimerTask timerTask, long interval)
    {
        this.timer.scheduleAtFixedRate(new TimerTask()
        {
            public void run()
            {
                // Cancelling first stops this wrapper from being run again, so the task runs once
                // despite the fixed-rate schedule.
                cancel();
                timerTask.run();
            }
        }, interval, interval);
    }

}
