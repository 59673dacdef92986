/*
 * Delivers a single CarPosInfo, or a raw ArrayList of positions with a separate int count.
 */
package cn.dordelio.assistant.presenter.callback;

import cn.dordelio.assistant.ui.entity.CarPosInfo;

import java.util.ArrayList;

public interface CarPosCallback {
    void onCarPosition(CarPosInfo carPosInfo);

    void onPositionList(ArrayList positions, int count);
}
