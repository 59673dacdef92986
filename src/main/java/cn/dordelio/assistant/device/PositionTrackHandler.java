/*
 * Runs on the track worker thread and passes each MSG_TRACK reply string to
 * LocationModel.queryPositionTrack. All other message codes are ignored.
 */
package cn.dordelio.assistant.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PositionTrackHandler extends Handler {
	
	final LocationModel model;
	
	PositionTrackHandler(LocationModel model, Looper looper) {
		super(looper);
		this.model = model;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case LocationModel.MSG_TRACK:  // 轨迹历史
			String content = (String) msg.obj;
			model.queryPositionTrack(content);
			break;
		default:
			break;
		}

	}
	
}
