package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.callback.UpgradeView;

/**
 * Device screen contract; status is passed as a raw int code, with no typed constants here.
 */
public interface DeviceView extends BasePresenterView {
    void refresh();
    void setListener(UpgradeView listener);
    void setStatus(int status);
    void showDevice(DeviceInfo deviceInfo);
    void showName(String name);
    void unbindDevice();
}
