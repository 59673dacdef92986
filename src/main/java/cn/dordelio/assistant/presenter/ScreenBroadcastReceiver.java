package cn.dordelio.assistant.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dordelio.assistant.utils.Logger;

/**
 * SCREEN_ON is only logged. The screen flag turns on with USER_PRESENT, that is after unlock, which
 * starts the polls again; SCREEN_OFF stops them.
 */
class ScreenBroadcastReceiver extends BroadcastReceiver {

    final PresenterCenter presenterCenter;


    ScreenBroadcastReceiver(PresenterCenter presenterCenter) {
        this.presenterCenter = presenterCenter;
    }

    private String action = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The action is kept in a field and overwritten by each broadcast.
        action = intent.getAction();

        Logger.log("PresenterCenter", "ScreenBroadcastReceiver action = " + action);

        if (Intent.ACTION_SCREEN_ON.equals(action)) {

        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            presenterCenter.onScreenOff();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            presenterCenter.onUserPresent();
        }

    }

}
