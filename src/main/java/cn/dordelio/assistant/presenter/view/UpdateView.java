/*
 * Adds only a SeekView listener setter to the base lifecycle contract.
 */
package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.callback.SeekView;

public interface UpdateView extends BasePresenterView {
    void setListener(SeekView listener);
}
