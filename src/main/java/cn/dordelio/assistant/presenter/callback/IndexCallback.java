/*
 * Reports a new int index to one listener method.
 */
package cn.dordelio.assistant.presenter.callback;

public interface IndexCallback {
    void onIndexChanged(int index);
}
