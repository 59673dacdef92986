package cn.dordelio.assistant.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler bound to the looper given at construction; handleMessage ignores every message, so
 * messages sent here have no effect.
 */
class UpgradeHandler2 extends Handler {

    /** 
     * 调用者
     */
    final UpgradeManager manager;

    UpgradeHandler2(UpgradeManager upgradeManager, Looper looper) {
        super(looper);
        manager = upgradeManager;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
