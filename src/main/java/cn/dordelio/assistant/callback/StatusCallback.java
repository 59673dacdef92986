package cn.dordelio.assistant.callback;

/**
 * Integer status getter and setter, plus adding and removing upgrade callbacks.
 */
public interface StatusCallback {
    void setStatus(int status);

    void addUpgradeCallback(cn.dordelio.assistant.presenter.callback.UpgradeCallback callback);
    void removeUpgradeCallback(cn.dordelio.assistant.presenter.callback.UpgradeCallback callback);

    int getStatus();
}
