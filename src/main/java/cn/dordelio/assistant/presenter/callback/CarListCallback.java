/*
 * Adds a raw car List and a selected CarInfo to the ControlCallback bind-state events.
 */
package cn.dordelio.assistant.presenter.callback;

import cn.dordelio.assistant.ui.entity.CarInfo;

import java.util.List;

public interface CarListCallback extends ControlCallback {
    void onCarList(List cars);

    void onCarSelected(CarInfo carInfo);
}
