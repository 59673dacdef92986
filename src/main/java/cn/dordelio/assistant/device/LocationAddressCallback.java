/*
 * Receives reverse-geocode results for the car positions built in
 * LocationModel.analyzeCarPosition, converts their coordinates, caches them by IMEI in the model
 * and notifies the model's listeners.
 */
package cn.dordelio.assistant.device;

import cn.dordelio.assistant.ui.entity.CarPosInfo;
import cn.dordelio.assistant.utils.AddressCallback;
import cn.dordelio.assistant.utils.Logger;

import com.amap.api.maps.model.LatLng;

class LocationAddressCallback implements AddressCallback{
	
	final LocationModel model;
	
	LocationAddressCallback(LocationModel model){
		this.model = model;
	}

	@Override
	public void onLatLngResult(double lat, double lon) {
		
	}

	@Override
	public void onAddressResult(CarPosInfo carPosInfo) {
		if(carPosInfo != null){
			// The conversion happens here, so the cached CarPosInfo holds converted coordinates.
			LatLng latLng = model.convertToAmap(carPosInfo.getLatitude(), carPosInfo.getLongitude());// 转换成高德经纬度
			carPosInfo.setLatitude(latLng.latitude);
			carPosInfo.setLongitude(latLng.longitude);
			String address = carPosInfo.getAddress();
			// A result whose address is null or empty is neither cached nor sent to listeners.
			// Only a null result sends null.
			if(!(address==null) && !address.equals("")){
				carPosInfo.setAddress(address);
				model.carPosInfos.put(carPosInfo.getIMEI(), carPosInfo);
				model.notifyCarPosition(carPosInfo);
			}
		}else{
			model.notifyCarPosition(null);
		}
		Logger.debug("LocationModel", "getAddress carPosInfo = "+carPosInfo);
	}

	/**
	 * Errors are ignored, so a failed lookup sends no notification at all.
	 */
	@Override
	public void onAddressError(String errCode, String errInfo) {
		
	}
	
}
