/*
 * Negative-button listener that showCheckVersionDialog in SystemSetUpActivity attaches to the
 * new-version dialog; its onClick takes no action of its own.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
	final SystemSetUpActivity activity;

	CancelClickListener(SystemSetUpActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
