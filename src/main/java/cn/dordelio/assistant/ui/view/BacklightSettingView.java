package cn.dordelio.assistant.ui.view;

/**
 * Listener type taken by BacklightView.setListener; no member of it is called.
 */
public interface BacklightSettingView {
}
