/*
 * Handler behind SystemSettingPresenter's timeoutHandler. Message 1, which NetworkCheckTask posts
 * when the network is gone, hides the loading indicator, cancels the check timer and shows the
 * no-network toast.
 */
package cn.dordelio.assistant.presenter;

import android.os.Handler;
import android.os.Message;

import cn.dordelio.assistant.R;

class SystemSettingHandler extends Handler {

    final SystemSettingPresenter systemSettingPresenter;

    SystemSettingHandler(SystemSettingPresenter systemSettingPresenter) {
        super();
        this.systemSettingPresenter = systemSettingPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                systemSettingPresenter.hideUpgradeChecking();
                systemSettingPresenter.showToastRes(R.string.no_network);
                break;
        }
    }
}
