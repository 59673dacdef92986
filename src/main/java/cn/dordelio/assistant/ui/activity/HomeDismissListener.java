/*
 * Turns off binding in the home page's device service whenever the dialog it is attached to is
 * dismissed, by any means.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.DialogInterface;

class HomeDismissListener implements DialogInterface.OnDismissListener {
    private final HomePageActivity activity;

    HomeDismissListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.getDeviceService().setBindingEnabled(false);
    }
}
