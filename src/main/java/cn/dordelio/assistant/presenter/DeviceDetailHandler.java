/*
 * Dispatches message code 1 to the presenter's DeviceDetailModel, starting or stopping remote
 * video according to arg1. Any other arg1 value or message code is ignored. It is built with the
 * no-argument Handler constructor, so it is tied to the Looper of the thread that creates the
 * presenter, and the video calls run on that thread.
 */
package cn.dordelio.assistant.presenter;

import android.os.Handler;
import android.os.Message;

class DeviceDetailHandler extends Handler {
   /**
    * Holds the presenter only to reach getDeviceModel(), which is package-visible for this
    * purpose.
    */
   final DeviceDetailPresenter presenter;

    DeviceDetailHandler(DeviceDetailPresenter p) {
        presenter = p;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // arg1 为 0 时停止，为 1 时开始
                if(msg.arg1 == 0) {
                    presenter.getDeviceModel().stopRemoteVideo();
                } else if(msg.arg1 == 1) {
                    presenter.getDeviceModel().startRemoteVideo();
                }
                break;
            default:
                break;
        }
    }
}
