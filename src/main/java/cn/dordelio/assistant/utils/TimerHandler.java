package cn.dordelio.assistant.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Counts CountDownTimer down on the main looper: MSG_TICK (1) calls onTick every interval and
 * onFinish once endTime is reached. Nothing runs after cancel().
 */
class TimerHandler extends Handler {

	final CountDownTimer timer;

	TimerHandler(CountDownTimer timer) {
		super(Looper.getMainLooper());
		this.timer = timer;
	}

	@Override
	public void handleMessage(Message msg) {
		synchronized (timer) {
			if (timer.cancelled) {
				return;
			}
			final long millisLeft = timer.endTime - SystemClock.elapsedRealtime();
			if (millisLeft <= 0) {
				timer.onFinish();
			} else if (millisLeft < timer.countDownInterval) {
				// no tick, just delay until done
				sendMessageDelayed(obtainMessage(CountDownTimer.MSG_TICK), millisLeft);
			} else {
				long lastTickStart = SystemClock.elapsedRealtime();
				timer.onTick(millisLeft);
				// take into account user's onTick taking time to execute
				long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();
				// special case: user's onTick took more than interval to complete, skip to next
				// interval
				while (delay < 0) {
					delay += timer.countDownInterval;
				}
				sendMessageDelayed(obtainMessage(CountDownTimer.MSG_TICK), delay);
			}
		}
	}
}
