package cn.dordelio.assistant.ui.callback;

/**
 * Listener type taken by LocationView.setListener; nothing calls a method on it.
 */
public interface SearchMapView {
}
