/*
 * A contract for setting brightness from an int and attaching a presenter-side IndexCallback.
 */
package cn.dordelio.assistant.callback;

public interface SettingCallback {
    public void toggleBrightness(int i);

    public void setListener(cn.dordelio.assistant.presenter.callback.IndexCallback indexCallback);
}
