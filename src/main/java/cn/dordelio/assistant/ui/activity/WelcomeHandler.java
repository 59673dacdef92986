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
		// Case 1 is WelcomeActivity.MSG_START_HOME.
		case 1://跳转到主页面
			activity.startHomePage();
			break;

		default:
			break;
		}
	}
}
