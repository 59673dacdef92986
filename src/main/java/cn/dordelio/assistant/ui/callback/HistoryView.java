package cn.dordelio.assistant.ui.callback;

/**
 * Listener type taken by MediaView.setListener; nothing calls a method on it.
 */
public interface HistoryView {
}
