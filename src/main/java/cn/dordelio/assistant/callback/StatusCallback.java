package cn.dordelio.assistant.callback;

/**
 * Version request and version code getter, plus the first and second upgrade listener slots.
 */
public interface StatusCallback {
    void onVersionRequest(int status);

    void setUpgradeListener(cn.dordelio.assistant.presenter.callback.UpgradeCallback callback);
    void setSecondUpgradeListener(cn.dordelio.assistant.presenter.callback.UpgradeCallback callback);

    int getCurrentVersionCode();
}
