/*
 * Builds and shows a dialog from a fixed layout that has a title, a message and up to two buttons.
 * The builder's setters store texts and listeners and return the builder so calls can be chained.
 * show() then inflates the layout into a new dialog with the default theme, fills in the views and
 * displays it. A button whose text was never set is hidden, and a click on a button runs its
 * listener before cancelling the dialog.
 */
package cn.dordelio.assistant.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.dordelio.assistant.R;

public class CustomDialog extends Dialog {
	public CustomDialog(Context context) {
		// Uses the app's dialog style as the theme; the builder always creates dialogs through
		// this constructor.
		super(context, R.style.NewVersionDialogStyle);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String dialogTitle;
		private String dialogMessage;
		/**
		 * The view fields are reassigned on every build and hold nothing until onCreat() runs,
		 * while the string fields keep whatever the setters stored last.
		 */
		private TextView title;
		private TextView message;
		private String positiveButtonText;
		private Button positiveButton;
		DialogInterface.OnClickListener positiveButtonClickListener;
		private String negativeButtonText;
		private Button negativeButton;
		DialogInterface.OnClickListener negativeButtonClikListner;

		/**
		 * Holds the dialog from the latest show(); each call replaces it with a newly built one.
		 */
		private CustomDialog mCustomDialog;
		
		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message from resource
		 * 
		 * @param messageResurceID
		 * @return
		 */
		public Builder setMessage(int messageResurceID) {
			// Each setter overwrites the earlier value, so whichever overload ran last decides the
			// message.
			dialogMessage = (String) context.getText(messageResurceID);
			return this;
		}

		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			dialogMessage = message;
			return this;
		}

		public Builder setNegativeButton(
				int negativeButtonResurceID,
				DialogInterface.OnClickListener listener) {
			negativeButtonText = (String) context
					.getText(negativeButtonResurceID);
			negativeButtonClikListner = listener;
			return this;
		}

		public Builder setNegativeButton(
				String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			negativeButtonClikListner = listener;
			return this;
		}

		public Builder setPositiveButton(
				int positiveButtonResurceID,
				DialogInterface.OnClickListener listener) {
			positiveButtonText = (String) context
					.getText(positiveButtonResurceID);
			positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(
				CharSequence positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) positiveButtonText;
			positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 * 
		 * @param titleResourceID
		 * @return
		 */
		public Builder setTitle(int titleResourceID) {
			dialogTitle = (String) context.getText(titleResourceID);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			dialogTitle = title;
			return this;
		}
		
		/**
		 * Builds a new dialog from the stored values without showing it, so every setter call must
		 * come before show().
		 */
		private CustomDialog onCreat() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(
					R.layout.dialog_of_custom, null);

			final CustomDialog dialog = new CustomDialog(context);
			// The layout is added at wrap-content size, so the dialog takes the size of its
			// content.
			dialog.addContentView(
					layout,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			title = (TextView) layout
					.findViewById(R.id.dialog_title);
			message = (TextView) layout
					.findViewById(R.id.dialog_message);
			
			positiveButton = (Button) layout
					.findViewById(R.id.dialog_positive_button);
			negativeButton = (Button) layout
					.findViewById(R.id.dialog_negative_button);
			
			
			title.setText(dialogTitle);
			message.setText(dialogMessage);
			// A null text hides the button. Text without a listener shows a button with no click
			// handler, so tapping it leaves the dialog open.
			if (positiveButtonText != null) {
				positiveButton.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					positiveButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The listener gets the dialog and BUTTON_POSITIVE, and the dialog is
							// then cancelled, so the listener does not need to dismiss it.
							positiveButtonClickListener
									.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
							dialog.cancel();
						}
					});
				}
			} else {
				positiveButton.setVisibility(View.GONE);
			}
			if (negativeButtonText != null) {
				negativeButton.setText(negativeButtonText);
				if (negativeButtonClikListner != null) {
					negativeButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeButtonClikListner
									.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
							dialog.cancel();
						}
					});
				}
			} else {
				// With no negative text this button is removed from the layout as well, leaving
				// only the positive one or neither.
				negativeButton.setVisibility(View.GONE);
			}

			return dialog;
		}
		
		/**
		 * Each call builds and shows a fresh dialog, so calling show() twice opens two dialogs.
		 */
		public CustomDialog show() {
			mCustomDialog = onCreat();
			mCustomDialog.show();
			return mCustomDialog;
		}
		 
	}
}
