package cn.dordelio.assistant.utils;

import com.squareup.okhttp.at;
import com.squareup.okhttp.ba;
import com.squareup.okhttp.r;

import java.io.IOException;

class UpgradeCallback implements r {

    /**
     * 调用者
     */
    final UpgradeManager manager;

    UpgradeCallback(UpgradeManager upgradeManager) {
        manager = upgradeManager;
    }

    @Override
    public void a(at request, IOException e) {
        // On this IOException path the error is logged and manager.onUpdateStart() is called; the
        // ba overload below ignores its argument.
        Logger.info("UpgradeManager", "error = " + e.toString());
        manager.onUpdateStart();
    }

    @Override
    public void a(final ba response) {
    }
}
