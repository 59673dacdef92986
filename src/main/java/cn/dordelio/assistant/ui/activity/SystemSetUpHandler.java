/*
 * Handler for SystemSetUpActivity that stores each message's arg1 in the activity's messageArg; no
 * message code triggers any other action.
 */
package cn.dordelio.assistant.ui.activity;

import android.os.Handler;
import android.os.Message;

class SystemSetUpHandler extends Handler {
	final SystemSetUpActivity activity;

	SystemSetUpHandler(SystemSetUpActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void handleMessage(Message msg) {
		// Stored before the switch, so every message, whatever its code, updates it.
		activity.messageArg = msg.arg1;
		switch (msg.what) {
		default:
			break;
		}

	};
}
