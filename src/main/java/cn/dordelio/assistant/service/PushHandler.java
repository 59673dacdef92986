/*
 * Runs PushService work on the looper it is given, mapping each MSG_ code from PushService to one
 * of the service's package-private methods. MSG_POST_INFO and MSG_BIND_DEVICE carry a LoginInfo in
 * obj, and unknown codes are dropped.
 */
package cn.dordelio.assistant.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.dordelio.assistant.ui.entity.LoginInfo;

class PushHandler extends Handler {
    final PushService service;

    PushHandler(PushService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    // 在这里处理message，这些message都会在子线程中被处理
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case PushService.MSG_START:
                service.startPushSdk();
                break;
            case PushService.MSG_STOP:
                service.stopPushSdk();
                break;
            case PushService.MSG_RESUME:
                service.resumePushWork();
                break;
            case PushService.MSG_POST_INFO:
                // The cast relies on postInfo and bindDevice queuing only non-null LoginInfo
                // objects.
                service.loginWithInfo((LoginInfo) msg.obj);
                break;
            case PushService.MSG_BIND_DEVICE:
                service.registerDevice((LoginInfo) msg.obj);
                break;
            default:
                break;
        }
    }
}
