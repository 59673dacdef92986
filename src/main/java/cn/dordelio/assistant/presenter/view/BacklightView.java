/*
 * Backlight presenter contract: an int brightness, an enabled flag, a shown name and a
 * BacklightSettingView listener, on top of the base lifecycle hooks.
 */
package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.view.BacklightSettingView;

public interface BacklightView extends BasePresenterView {
    void refresh();
    void setBrightness(int brightness);
    void setEnabled(boolean enabled);
    void setListener(BacklightSettingView listener);
    void showName(String name);
}
