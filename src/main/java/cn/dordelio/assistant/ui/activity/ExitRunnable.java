/*
 * Task that SystemSetUpActivity posts 500 ms after the exit row is tapped; it exits the app
 * through ActivityStack.exitApp.
 */
package cn.dordelio.assistant.ui.activity;

import cn.dordelio.assistant.utils.ActivityStack;

class ExitRunnable implements Runnable {
	final SystemSetUpActivity activity;

	ExitRunnable(SystemSetUpActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void run() {
		ActivityStack.getInstance().exitApp();
	}
}
