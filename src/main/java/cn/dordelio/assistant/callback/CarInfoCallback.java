/*
 * Declares the car-info contract: showing a CarInfo, binding and unbinding a presenter-side
 * callback, and sending a condition query by IMEI or a report message.
 */
package cn.dordelio.assistant.callback;

import cn.dordelio.assistant.ui.entity.CarInfo;

public interface CarInfoCallback {

    void showCarInfo(CarInfo carInfo);

    /**
     * The parameter type is written in full because the presenter callback package holds a
     * different interface with this same simple name.
     */
    void bindView(cn.dordelio.assistant.presenter.callback.CarInfoCallback callback);

    void unbindView(cn.dordelio.assistant.presenter.callback.CarInfoCallback callback);

    void queryCarCondition(String imei);

    void analyzeCarReport(String message);

}
