package cn.dordelio.assistant.ui.callback;

import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.UpgradeInfo;

import java.util.List;

/**
 * Home page screen, driven by HomePagePresenter: device list, binding dialog, upgrade info and the
 * low-voltage alert.
 */
public interface UpgradeView {
    void startWelcomeActivity();
    void showProgress(int progress);
    void showCarInfo(CarInfo carInfo);
    void showUpgradeInfo(UpgradeInfo upgradeInfo);
    void showMessage(String imei);
    void showVersion(String version, boolean disconnect);
    void showVersions(List versions);
    void setUpgradeEnabled(boolean enable);
    void startUpgrade();
    void setLoading(boolean flag);
    void setRetryVisible(boolean flag);
}
