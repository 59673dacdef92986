/*
 * Routes taps on the settings list. Only row 0 acts: it asks the update controller for a version
 * check, and only while the controller reports the upgrade as idle, so repeated taps do not start
 * overlapping checks.
 */
package cn.dordelio.assistant.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SetUpItemClickListener implements AdapterView.OnItemClickListener {
	final SystemSetUpActivity activity;

	SetUpItemClickListener(SystemSetUpActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {

		case 0: // check for updates
			if (activity.getUpdateController().isUpgradeIdle()) {
				// The row position, here always 0, is passed as the request argument.
				activity.getUpdateController().requestVersion(position);
			}
			break;

		default:
			break;
		}
	}

}
