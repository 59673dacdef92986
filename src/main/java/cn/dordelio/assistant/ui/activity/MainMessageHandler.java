/*
 * Applies main function screen updates by message code. Each case reads the activity's fields or
 * calls one of its display methods, and codes without a case are ignored. Because it is
 * constructed without a looper, it handles messages on the thread that created it.
 */
package cn.dordelio.assistant.ui.activity;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.utils.Logger;

import com.amap.api.maps.model.Marker;

class MainMessageHandler extends Handler {
    private final MainFunctionActivity activity;

    MainMessageHandler(MainFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Only the presence of obj matters; its value is not read.
                if (msg.obj != null) {
                    activity.aMap.clear();
                }
                break;
            case 2: {
                final Marker marker = (Marker) msg.obj;
                // Shows the marker's info window only when a marker was sent and its window is not
                // already shown.
                if (marker != null && !marker.isInfoWindowShown())
                    marker.showInfoWindow();
                break;
            }
            case 3:
                activity.showRemoteVideoLayout();
                break;
            case 4:
                activity.showDefaultRemoteVideoLayout();
                break;
            case 5:
                final DeviceInfo deviceInfo = (DeviceInfo) msg.obj;
                activity.updateDeviceInfoInUI(deviceInfo);
                break;
            case 6:
                activity.showTransitionRemoteVideoLayout();
                break;
            case 7:
                activity.showToast(msg.arg1);
                break;
            case 8:
                // If powerImage is null, the message is dropped.
                if (activity.powerImage != null)
                    activity.powerImage.setVisibility(View.VISIBLE);
                break;
            case 9:
                activity.showLoadVideoFailedLayout(msg.arg1);
                break;
            // 设置视频画面尺寸
            case 10:
                // Applies the activity's stored videoWidth and videoHeight; without a surface
                // holder, nothing happens.
                if (activity.surfaceHolder != null) {
                    activity.surfaceHolder.setFixedSize(activity.videoWidth,
                            activity.videoHeight);
                }
                break;
            // 设置视频画面格式
            case 11:
                try {
                    Logger.d("MainFunctionActivity",
                            "UI_EVENT_SET_SURFACE_FORMAT == msg.arg1 = "
                                    + msg.arg1);
                    if (activity.surfaceHolder != null) {
                        // arg1 0 selects RGBA_8888 and 1 selects TRANSLUCENT; any other value
                        // leaves the format unchanged. Exceptions from the call are caught and
                        // discarded.
                        if (msg.arg1 == 0)
                            activity.surfaceHolder.setFormat(PixelFormat.RGBA_8888);
                        else if (msg.arg1 == 1)
                            activity.surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
                    }
                } catch (final Exception ex) {
                }
                break;
            default:
                break;
        }
    }
}
