/*
 * Runs once from the Timer that RenameDialog.show schedules. It focuses the dialog's name field
 * and asks the input method to show the keyboard for that field.
 */
package cn.dordelio.assistant.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask{
	
	final RenameDialog dialog;
	
	ShowKeyboardTask(RenameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.nameEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(dialog.nameEditText, 0);		
	}	
}
