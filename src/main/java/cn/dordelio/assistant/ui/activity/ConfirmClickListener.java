/*
 * Confirm button handler for an unbind prompt: it asks the car presenter to unbind the device, and
 * only then dismisses the dialog.
 */
package cn.dordelio.assistant.ui.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final MainFunctionActivity activity;

    ConfirmClickListener(MainFunctionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.carPresenter.unbindDevice();
        dialog.dismiss();
    }
}
