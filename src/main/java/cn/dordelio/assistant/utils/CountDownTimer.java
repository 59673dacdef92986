package cn.dordelio.assistant.utils;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 */
public abstract class CountDownTimer {
    
    /**
     * Elapsed realtime (SystemClock.elapsedRealtime) when the timer will finish
     */
    long endTime;

    /**
     * Whether this timer has been canceled or not
     */
    boolean cancelled = false;

    /**
     * @param millisInFuture The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        // Sets the flag and drops every queued MSG_TICK.
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * Start the countdown.
     */
    public final synchronized CountDownTimer start() {
        // Resetting the flag lets a cancelled timer be started again.
        cancelled = false;
        // A zero or negative duration calls onFinish synchronously inside start, with no onTick.
        if (mMillisInFuture <= 0) {
            onFinish();
        } else {
            // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
            // endTime stays valid.
            endTime = SystemClock.elapsedRealtime() + mMillisInFuture;
            // The first MSG_TICK is queued with no delay, not after countDownInterval.
            handler.sendMessage(handler.obtainMessage(MSG_TICK));
        }
        return this;
    }


    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    static final int MSG_TICK = 1;

    // handles counting down
    private Handler handler = new TimerHandler(this);

    private final long mMillisInFuture;

    final long countDownInterval;

}
