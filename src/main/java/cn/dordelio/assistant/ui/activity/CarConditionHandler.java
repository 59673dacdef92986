/*
 * Runs on the looper of the thread that created it and routes each message to CarContionActivity
 * by its what code: car info is displayed, an alert string is shown, and device info sets the
 * device name.
 */
package cn.dordelio.assistant.ui.activity;

import android.os.Handler;
import android.os.Message;

import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.DeviceInfo;

class CarConditionHandler extends Handler {
	final CarContionActivity activity;

	CarConditionHandler(CarContionActivity activityptr) {
		activity = activityptr;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must match its case's type (CarInfo, String or DeviceInfo) or the cast throws;
		// unknown codes are ignored.
		switch (msg.what) {
		case CarContionActivity.carInfoMsg:
			CarInfo newInfo = (CarInfo) msg.obj;
			activity.displayCarInfo(newInfo);
			break;
		case CarContionActivity.alertMsg:
			String errorMessage = (String) msg.obj;
			activity.showAlertText(errorMessage);
			break;
		case CarContionActivity.deviceMsg:
			DeviceInfo deviceinfo = (DeviceInfo) msg.obj;
			activity.showDeviceName(deviceinfo);
			break;

		default:
			break;
		}
	};

}
