/*
 * Click listener that closes MipcaActivityCapture by calling its finish method, whichever view it
 * is attached to.
 */
package cn.dordelio.assistant.ui.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final MipcaActivityCapture activity;

	FinishClickListener(MipcaActivityCapture activityptr) {
		activity = activityptr;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
