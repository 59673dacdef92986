/*
 * Timer task that, whenever it runs without a network connection, posts message 1 to
 * SystemSettingPresenter's timeoutHandler. That handler then ends the upgrade check on its own
 * thread.
 */
package cn.dordelio.assistant.presenter;

import android.os.Message;

import cn.dordelio.assistant.utils.NetWorkUtil;

import java.util.TimerTask;

class NetworkCheckTask extends TimerTask {

    final SystemSettingPresenter systemSettingPresenter;

    NetworkCheckTask(SystemSettingPresenter systemSettingPresenter) {
        this.systemSettingPresenter = systemSettingPresenter;
    }

    @Override
    public void run() {
        if (!NetWorkUtil.getInstance().isConnected()) {
            Message msg = new Message();
            msg.what = 1;
            systemSettingPresenter.timeoutHandler.sendMessage(msg);
        }
    }

}
