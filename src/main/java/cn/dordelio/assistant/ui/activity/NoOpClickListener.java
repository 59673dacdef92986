/*
 * Dialog button handler whose click does nothing, so choosing the button has no effect beyond what
 * the dialog itself does.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    private final HomePageActivity activity;

    NoOpClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
