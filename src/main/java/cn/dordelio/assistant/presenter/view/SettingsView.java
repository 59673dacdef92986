package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.callback.CarInfoView;

/**
 * Settings screen contract; the presenter drives showing, saving and resetting the settings.
 */
public interface SettingsView extends BasePresenterView {
    void resetSettings();

    void saveSettings();

    void setListener(CarInfoView listener);

    void setMode(int mode);

    void showName(String name);

    void showSettings();
}
