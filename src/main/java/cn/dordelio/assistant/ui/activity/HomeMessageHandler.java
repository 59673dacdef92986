/*
 * Dispatches home page messages on the thread of the looper that was current at construction,
 * since no looper is passed. The message codes are HomePageActivity constants. A device list in
 * obj refreshes the adapter, an UpgradeInfo in obj opens the upgrade dialog, and arg1, used as a
 * string resource id, shows a short toast. Other codes are ignored.
 */
package cn.dordelio.assistant.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.entity.UpgradeInfo;

import java.util.List;

class HomeMessageHandler extends Handler {
    private final HomePageActivity activity;

    HomeMessageHandler(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 设备列表加载完成
            case HomePageActivity.MSG_UPDATE_DEVICES: {
                final List<DeviceInfo> result = (List<DeviceInfo>) msg.obj;
                activity.updateDeviceAdapter(result);
                break;
            }
            // 升级信息
            case HomePageActivity.MSG_CHECK_VERSION: {
                final UpgradeInfo info = (UpgradeInfo) msg.obj;
                activity.showUpgradeDialog(info);
                break;
            }
            // 显示提示信息
            case HomePageActivity.MSG_SHOW_TOAST: {
                Toast.makeText(activity, activity.getResources()
                        .getString(msg.arg1), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
