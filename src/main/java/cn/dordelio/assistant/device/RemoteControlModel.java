/*
 * Singleton that sends brightness commands through PushModel and turns incoming index messages
 * into onIndexChanged calls on the single registered IndexCallback.
 */
package cn.dordelio.assistant.device;

import cn.dordelio.assistant.presenter.callback.IndexCallback;
import cn.dordelio.assistant.callback.SettingCallback;
import cn.dordelio.assistant.push.PushModel;
import cn.dordelio.assistant.ui.entity.MsgContent;
import cn.dordelio.assistant.utils.Logger;

public class RemoteControlModel implements SettingCallback{
	
	private static final String logTag = "RemoteControlModel";
	private IndexCallback listener;
	private static RemoteControlModel instance;
	
	public static synchronized RemoteControlModel getInstance(){
		if(instance==null){
			instance = new RemoteControlModel();
		}
		return instance;
	}
	
	@Override
	public void toggleBrightness(int level) {
		// The level is sent as its decimal text, so 3 becomes "3".
		PushModel.getInstance().sendBacklightOff(Integer.toString(level));
		Logger.debug(logTag, "toggleBrightness level = "+level);
	}

	@Override
	public void setListener(IndexCallback callback) {
		this.listener = callback;
	}
	
	public void analyzeMessage(MsgContent content){
		Logger.debug(logTag, "analyzeMessage content = "+content);
		// The content must be a decimal integer, or NumberFormatException is thrown before the
		// listener is reached. With no listener set, the index is dropped.
		int index = Integer.parseInt(content.getMsgcontent());
		if(listener != null){
			listener.onIndexChanged(index);
		}
		
	}

}
