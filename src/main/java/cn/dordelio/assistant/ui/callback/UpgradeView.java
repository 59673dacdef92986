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
    void showToast(int resId);
    void showLowVoltageAlert(CarInfo carInfo);
    void showUpgradeInfo(UpgradeInfo upgradeInfo);
    void openDevice(String imei);
    void showRenameDialog(String imei, boolean connected);
    void showDeviceList(List devices);
    void setBindingDialogVisible(boolean visible);
    void startScan();
    void setLoading(boolean flag);
    void setListLoadingVisible(boolean visible);
}
