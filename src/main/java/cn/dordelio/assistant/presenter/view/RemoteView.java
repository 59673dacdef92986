package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.callback.TipView;

/**
 * Remote screen contract: refresh, a listener and showRemote, on top of the lifecycle hooks.
 */
public interface RemoteView extends BasePresenterView {
    void refresh();
    void setListener(TipView listener);
    void showRemote();
}
