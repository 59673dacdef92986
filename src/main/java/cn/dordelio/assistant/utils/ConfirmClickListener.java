/*
 * Forwards a click on the rename dialog's confirm button to the owning RenameDialog's listener
 * through onStart.
 */
package cn.dordelio.assistant.utils;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	
	final RenameDialog dialog;
	
	ConfirmClickListener(RenameDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.listener.onStart();
	}
}
