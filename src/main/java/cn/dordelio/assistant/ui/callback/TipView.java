package cn.dordelio.assistant.ui.callback;

/**
 * Listener type taken by VideoPlayingPresenter.setListener; nothing calls a method on it.
 */
public interface TipView {
}
