/*
 * Runs on the location worker thread and turns queued messages into model calls. MSG_POSITION
 * carries a MsgContent for analyzeCarPosition and MSG_NAVI carries a URL for postNaviPosition, so
 * both run in queue order on that thread.
 */
package cn.dordelio.assistant.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.dordelio.assistant.ui.entity.MsgContent;
import cn.dordelio.assistant.utils.Logger;

class LocationHandler extends Handler {
	
	final LocationModel model;
	
	LocationHandler(LocationModel model, Looper looper){
		super(looper);
		this.model = model;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Logger.debug("LocationModel", "handleMessage==msg.what=="+msg.what);
		switch (msg.what) {
		case LocationModel.MSG_POSITION:  // 实时位置 
			MsgContent content = (MsgContent) msg.obj;
			model.analyzeCarPosition(content);
			break;
		case LocationModel.MSG_NAVI: // 导航位置
			String url = (String) msg.obj;
			model.postNaviPosition(url);
			break;

		default:
			break;
		}
	}
	
	
}
