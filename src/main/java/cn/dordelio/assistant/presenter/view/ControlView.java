package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.callback.ShareView;

/**
 * Control screen contract; level is a plain int, and this interface enforces no range on it.
 */
public interface ControlView extends BasePresenterView {
    void refresh();
    void setLevel(int level);
    void setListener(ShareView listener);
}
