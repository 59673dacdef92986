/*
 * Runs bind requests on the looper it is given, which WebDataModel takes from its worker thread,
 * so the blocking HTTP call in doBindDevice stays off the caller's thread.
 */
package cn.dordelio.assistant.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WebDataWorkerHandler extends Handler {
    final WebDataModel owner;

    WebDataWorkerHandler(WebDataModel owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only MSG_BIND_DEVICE is handled; other codes are ignored.
        switch (msg.what) {
            // 绑定设备请求
            case WebDataModel.MSG_BIND_DEVICE:
                String message = (String) msg.obj;
                owner.doBindDevice(message);
                break;
        }
    }
}
