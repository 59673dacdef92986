/*
 * Builds a rename dialog from a layout and shows it with a name field, a remark field, and confirm
 * and cancel buttons. The buttons are wired to listener classes that read this object's public
 * fields. Callers construct it with a context, set a ProgressCallback, then call show. getNewName
 * and getRemark read views that exist only after show, and dismiss does nothing until then.
 * ShowKeyboardTask focuses the name field shortly after the dialog appears.
 */
package cn.dordelio.assistant.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.dordelio.assistant.R;

import java.util.Timer;

public class RenameDialog {
	/**
	 * ConfirmClickListener calls onStart on this, so it must be set before the OK button is
	 * pressed.
	 */
	public ProgressCallback listener;

	public Context context;

	public Button okButton = null;

	public Button cancelButton = null;
	
	public EditText nameEditText = null;		
	
	public EditText remarkEditText = null;
	
	public Dialog dialog = null;
	
	public void show() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_device_rename, null);
		okButton = (Button) view.findViewById(R.id.dialog_rename_ok_button);
		cancelButton = (Button) view.findViewById(R.id.dialog_rename_cancel_button);
		
		nameEditText = (EditText) view.findViewById(R.id.et_new_name);
		remarkEditText = (EditText) view.findViewById(R.id.et_remark_note);
		
        dialog = new Dialog(context, R.style.NewVersionDialogStyle);
        dialog.setContentView(view,  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
		
		// show the keyboard once the dialog is up
		Timer timer = new Timer();
		// The Timer fires once, after 400 ms, on its own thread; ShowKeyboardTask then focuses
		// nameEditText and requests the soft keyboard for it.
		timer.schedule(new ShowKeyboardTask(this), 400);		
		
		okButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}
	
	public void setListener(ProgressCallback listener) {
		this.listener = listener;
	}
	
	public String getNewName() {
		return nameEditText.getText().toString();
	}

	public String getRemark() {
		return remarkEditText.getText().toString();
	}
	
	public RenameDialog(Context context) {
		this.context = context;
	}

	/**
	 * Before show, dialog is still null, so this call has no effect.
	 */
	public void dismiss() {
		if(dialog!=null)
			dialog.dismiss();
	}

}
