package cn.dordelio.assistant.ui.callback;

import android.content.Intent;

import cn.dordelio.assistant.ui.entity.CarInfo;

/**
 * Settings screen, driven by SystemSettingPresenter: upgrade check progress, upgrade dialogs and
 * toasts.
 */
public interface ShareView {
    void startWelcomeActivity();
    void cancel();
    void showShareType(int reason);
    void showShareContent(String title, String path, String info, String version);
    void hideLoading();
    void handleIntent(Intent intent);
    void showCarInfo(CarInfo carInfo);
}
