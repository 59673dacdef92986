package cn.dordelio.assistant.presenter.view;

import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.callback.UpgradeView;

/**
 * Home page contract; a device is opened by its position in the list.
 */
public interface DeviceView extends BasePresenterView {
    void refresh();
    void setListener(UpgradeView listener);
    void openDevice(int position);
    void setDevice(DeviceInfo deviceInfo);
    void renameDevice(String name);
    void addDevice();
}
