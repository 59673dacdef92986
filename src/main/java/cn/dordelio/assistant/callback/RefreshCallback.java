/*
 * A one-method contract for anything that can be told to refresh.
 */
package cn.dordelio.assistant.callback;

public interface RefreshCallback {
    public void refresh();
}
