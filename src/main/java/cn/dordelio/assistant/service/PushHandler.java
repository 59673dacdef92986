package cn.dordelio.assistant.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.dordelio.assistant.ui.entity.LoginInfo;

/**
 * Runs on the looper it is given. PushService passes its worker thread's looper.
 */
class PushHandler extends Handler {
    final PushService service;

    PushHandler(PushService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    // 在这里处理message，这些message都会在子线程中被处理
    @Override
    public void handleMessage(Message msg) {

        // Cases match PushService's MSG_ constants. Note that 4 (MSG_POST_INFO) logs in and 5
        // (MSG_BIND_DEVICE) registers the device. Both cast obj to LoginInfo.
        switch (msg.what) {
            case 1:
                service.startPushSdk();
                break;
            case 2:
                service.stopPushSdk();
                break;
            case 3:
                service.resumePushWork();
                break;
            case 4:
                service.loginWithInfo((LoginInfo) msg.obj);
                break;
            case 5:
                service.registerDevice((LoginInfo) msg.obj);
                break;
            default:
                break;
        }
    }
}
