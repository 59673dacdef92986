package cn.dordelio.assistant.ui.callback;

import android.content.Intent;

import cn.dordelio.assistant.ui.entity.CarInfo;

/**
 * Settings screen, driven by SystemSettingPresenter: upgrade check progress, upgrade dialogs and
 * toasts.
 */
public interface ShareView {
    void showLoading();
    void showNoNewVersion();
    void showToast(int reason);
    void showNewVersion(String title, String size, String info, String version);
    void hideLoading();
    void handleIntent(Intent intent);
    void showLowVoltageAlert(CarInfo carInfo);
}
