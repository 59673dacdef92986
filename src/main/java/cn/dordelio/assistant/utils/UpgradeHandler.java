/*
 * Handler bound to the Looper it is given, so its messages run on that looper's thread.
 * handleMessage here ignores every message.
 */
package cn.dordelio.assistant.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UpgradeHandler extends Handler {

    /** 
     * 调用者
     */
    final UpgradeManager manager;

    UpgradeHandler(UpgradeManager upgradeManager, Looper looper) {
        super(looper);
        manager = upgradeManager;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
