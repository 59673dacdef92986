package cn.dordelio.assistant.ui.view;

/**
 * Listener type taken by NavView.setListener; no member of it is called.
 */
public interface NavigationPanelView {
}
