package cn.dordelio.assistant.device;

import android.os.CountDownTimer;
import android.util.Log;

import cn.dordelio.assistant.ui.entity.CarInfo;

/**
 * Countdown behind the stopped-and-unsafe warning. CountDownTimer posts through a Handler on the
 * creating thread's looper, so create it on a thread that has one.
 */
class SafetyWarnTimer extends CountDownTimer {
	boolean warned = false;
	final CarConditionModel model;
	private CarInfo carInfo;
	public SafetyWarnTimer( CarConditionModel model, CarInfo info, 
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.model = model;
		this.carInfo = info;
	}

	@Override
	public void onFinish() {
		Log.d("CarConditionModel", "CarConditionState  onFinish "); 
		// CarConditionModel stops restarting a warned timer and clears this flag when the car
		// starts. The notification shows the car's latest report.
		warned = true;
		model.showCarConditionNotification(model.getCarInfo(carInfo.getImei()));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		Log.d("CarConditionModel", "CarConditionState  onTick "); 
	}
}
