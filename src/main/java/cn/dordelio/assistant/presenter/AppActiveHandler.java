/*
 * Handler for PresenterCenter: message code 1, which matches PresenterCenter's APP_ACTIVE value,
 * clears appResumed so that the next onResumeApp call starts location again. Any other code is
 * ignored.
 */
package cn.dordelio.assistant.presenter;

import android.os.Handler;
import android.os.Message;

import cn.dordelio.assistant.utils.Logger;

class AppActiveHandler extends Handler {

    final PresenterCenter presenterCenter;

    AppActiveHandler(PresenterCenter presenterCenter) {
        super();
        this.presenterCenter = presenterCenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                presenterCenter.appResumed = false;
                Logger.log("PresenterCenter", "handleMessage APP_ACTIVE");
                break;
            default:
                break;
        }
    }

}
