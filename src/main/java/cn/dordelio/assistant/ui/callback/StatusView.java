package cn.dordelio.assistant.ui.callback;

/**
 * Listener type taken by PlayerView.setListener; nothing calls a method on it.
 */
public interface StatusView {
}
