package cn.dordelio.assistant.callback;

/**
 * Settings contract that takes an integer mode and an index callback.
 */
public interface SettingCallback {
    public void setMode(int i);

    public void setIndexCallback(cn.dordelio.assistant.presenter.callback.IndexCallback indexCallback);
}
