/*
 * Runs car-condition queries on the model's worker looper: a MSG_QUERY_CAR message makes
 * requestCarInfoFromServer wait for the server here, off the sender's thread.
 */
package cn.dordelio.assistant.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CarConditionHandler extends Handler {
	final CarConditionModel model;

	CarConditionHandler( CarConditionModel model, Looper looper) {
		super(looper);
		this.model = model;
	}

	@Override
	public void handleMessage(Message msg) {
		// The IMEI travels in msg.obj.
		switch (msg.what) {
			// query car condition
			case CarConditionModel.MSG_QUERY_CAR:
				model.requestCarInfoFromServer((String) msg.obj);
			break;
			default:
			break;
		}
	}
}
