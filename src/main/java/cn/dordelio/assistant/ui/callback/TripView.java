package cn.dordelio.assistant.ui.callback;

/**
 * Listener type taken by ProfileView.setListener; nothing calls a method on it.
 */
public interface TripView {
}
