package cn.dordelio.assistant.utils;

import cn.dordelio.assistant.ui.entity.CarPosInfo;

/**
 * Results of RegeocodeTask, delivered on the main thread.
 */
public interface AddressCallback {
	void onLatLngResult(double lat, double lon);

	void onAddressResult(CarPosInfo carPosInfo);

	void onAddressError(String errCode, String errInfo);
}
