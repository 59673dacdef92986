/*
 * Takes the model's result messages on the looper of the thread that built it and calls back into
 * WebDataModel: an IMEI in obj for an unbind, an IMEI with the action in arg1 for a bind change,
 * and a Bundle with imei, key and value for a data change.
 */
package cn.dordelio.assistant.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class WebDataEventHandler extends Handler {
    final WebDataModel owner;

    WebDataEventHandler(WebDataModel owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what code is ignored.
        switch (msg.what) {
            // 解绑设备
            case WebDataModel.MSG_UNBIND: {
                String imei = (String) msg.obj;
                owner.unbindDevice(imei);
            }
            break;
            // 绑定状态变化
            case WebDataModel.MSG_BIND_DEVICE: {
                String imei = (String) msg.obj;
                owner.onDeviceBind(imei, msg.arg1);
                break;
            }
            // 数据变化
            case WebDataModel.MSG_DATA_CHANGED:
                Bundle bundle = msg.getData();
                owner.onDataChanged(bundle.getString("imei"),
                        bundle.getString("key"), bundle.getString("value"));
                break;
        }
    }
}
