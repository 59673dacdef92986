package cn.dordelio.assistant.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

/**
 * A progress dialog that dismisses itself the given delay after show(). A delay of -1 leaves it
 * open until it is cancelled or dismissed.
 */
public class TimeProgressDialog extends ProgressDialog implements Runnable {

	private final Handler handler = new Handler();
	private int dismissDelay = -1;

	public TimeProgressDialog(Context context) {
		super(context);
	}

	public void setDismissDelay(int ms) {
		dismissDelay = ms;
	}

	@Override
	public void show() {
		super.show();
		handler.removeCallbacks(this);
		if (dismissDelay != -1) {
			handler.postDelayed(this, dismissDelay);
		}
	}

	// cancel() also ends here, so a closed dialog leaves no pending timer.
	@Override
	public void dismiss() {
		handler.removeCallbacks(this);
		super.dismiss();
	}

	@Override
	public void run() {
		dismiss();
	}
}
