package cn.dordelio.assistant.utils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class UpgradeCallback implements Callback {

    /**
     * 调用者
     */
    final UpgradeManager manager;

    UpgradeCallback(UpgradeManager upgradeManager) {
        manager = upgradeManager;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // On this IOException path the error is logged and manager.onUpdateStart() is called; the
        // onResponse below ignores its argument.
        Logger.info("UpgradeManager", "error = " + e.toString());
        manager.onUpdateStart();
    }

    @Override
    public void onResponse(final Response response) {
    }
}
