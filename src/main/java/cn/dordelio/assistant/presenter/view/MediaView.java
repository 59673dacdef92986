/*
 * Media presenter contract with an int volume, a shown track string, stop and refresh, plus the
 * lifecycle hooks.
 */
package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.callback.HistoryView;

public interface MediaView extends BasePresenterView {
    void refresh();

    void setListener(HistoryView listener);

    void setVolume(int volume);

    void showTrack(String track);

    void stopPlayback();
}
