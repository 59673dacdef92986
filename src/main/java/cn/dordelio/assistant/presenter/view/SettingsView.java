package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.callback.CarInfoView;

/**
 * Car-condition screen contract: the IMEI to show, a notification to cancel and a refresh; save and
 * reset do nothing.
 */
public interface SettingsView extends BasePresenterView {
    void resetSettings();

    void saveSettings();

    void setListener(CarInfoView listener);

    void cancelNotification(int notificationId);

    void setCurImei(String imei);

    void refresh();
}
