package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.callback.StatusView;

/**
 * Player contract that adds only a listener and an int progress to BaseView.
 */
public interface PlayerView extends BaseView {
    void setListener(StatusView listener);
    void setProgress(int progress);
}
