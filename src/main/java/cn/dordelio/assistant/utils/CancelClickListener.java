package cn.dordelio.assistant.utils;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	final RenameDialog dialog;
	
	CancelClickListener(RenameDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Cancel: the listener side closes the dialog in onFinish.
	 */
	@Override
	public void onClick(View v) {
		dialog.listener.onFinish();
	}
}
