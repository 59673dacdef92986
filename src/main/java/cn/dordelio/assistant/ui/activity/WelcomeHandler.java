/*
 * Handler for WelcomeActivity that opens the home page when MSG_START_HOME arrives, whether from
 * the 10-second fallback or a presenter-set delay; other codes are ignored.
 */
package cn.dordelio.assistant.ui.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case WelcomeActivity.MSG_START_HOME://跳转到主页面
			activity.startHomePage();
			break;

		default:
			break;
		}
	}
}
