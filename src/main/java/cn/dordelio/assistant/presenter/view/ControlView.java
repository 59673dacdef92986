package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.callback.ShareView;

/**
 * Settings screen contract; the request type is a plain int, and this interface enforces no range
 * on it.
 */
public interface ControlView extends BasePresenterView {
    void openUpgradeUrl();
    void requestVersion(int type);
    void setListener(ShareView listener);
}
