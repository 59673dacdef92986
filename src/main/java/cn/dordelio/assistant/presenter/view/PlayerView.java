package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.callback.StatusView;

/**
 * Player contract that adds only a listener and an int progress to BasePresenterView.
 */
public interface PlayerView extends BasePresenterView {
    void setListener(StatusView listener);
    void setProgress(int progress);
}
