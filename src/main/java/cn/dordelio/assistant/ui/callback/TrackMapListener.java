package cn.dordelio.assistant.ui.callback;

/**
 * Listener type taken by TrackMapView.setListener; nothing calls a method on it.
 */
public interface TrackMapListener {
}
