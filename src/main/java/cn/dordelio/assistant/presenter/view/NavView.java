/*
 * Navigation presenter contract: start, stop and refresh, with a NavigationPanelView listener.
 */
package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.view.NavigationPanelView;

public interface NavView extends BasePresenterView {
    void refresh();
    void setListener(NavigationPanelView listener);
    void startNavigation();
    void stopNavigation();
}
