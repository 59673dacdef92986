/*
 * Positive-button listener of the new-version dialog; tapping it asks the settings presenter to
 * open the upgrade URL.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.DialogInterface;

class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
	final SystemSetUpActivity activity;

	UpdateConfirmListener(SystemSetUpActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.getUpdateController().openUpgradeUrl();
	}
}
