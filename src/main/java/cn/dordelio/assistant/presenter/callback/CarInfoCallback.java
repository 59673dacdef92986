/*
 * Callback pair that hands a CarInfo to a listener, once for info and once for an update.
 */
package cn.dordelio.assistant.presenter.callback;

import cn.dordelio.assistant.ui.entity.CarInfo;

public interface CarInfoCallback {
    void onCarInfo(CarInfo carInfo);

    void onCarUpdated(CarInfo carInfo);
}
