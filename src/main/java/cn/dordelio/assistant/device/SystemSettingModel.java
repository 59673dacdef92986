/*
 * Singleton for app version handling. On request it pushes the installed version code to the
 * server, and it turns upgrade messages from the server into calls on up to two UpgradeCallback
 * listeners. Type 1 messages carry JSON upgrade details and type 2 signals that the upgrade is
 * done. Each one goes to every listener that is set.
 */
package cn.dordelio.assistant.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.callback.StatusCallback;
import cn.dordelio.assistant.presenter.callback.UpgradeCallback;
import cn.dordelio.assistant.push.PushModel;
import cn.dordelio.assistant.ui.entity.MsgContent;
import cn.dordelio.assistant.ui.entity.UpgradeInfo;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.MessageUtils;

import com.alibaba.fastjson.JSON;

public class SystemSettingModel implements StatusCallback{
	
	private String logTag = "SystemSettingModel";
	private static SystemSettingModel instance;
	private UpgradeCallback upgradeListener, secondUpgradeListener;
	private UpgradeInfo upgradeInfo;
	private Context context;
	/**
	 * Last value sent by pushVersionCode, which is -1 if the package lookup failed.
	 */
	private int versionCode;
	
	public static synchronized SystemSettingModel getInstance(){
		if(instance == null){
			instance = new SystemSettingModel();
		}
		return instance;
	}
	
	public SystemSettingModel() {
		super();
		context = CarAssistantApplication.getAppContext();
		
	}
	
	@Override
	public void setUpgradeListener(UpgradeCallback callback) {
		this.upgradeListener = callback;
		
	}
	
	@Override
	public void setSecondUpgradeListener(UpgradeCallback callback) {
		this.secondUpgradeListener = callback;
		
	}
	
	/**
	 * The status is ignored, and every request pushes the current version code.
	 */
	@Override
	public void onVersionRequest(int status) {
		pushVersionCode();
	}
	
	public void analyzeMessage(String message){
		// Read from head offsets 6 and 8. A non-numeric head throws NumberFormatException, and
		// types other than 1 and 2 are only logged.
		int type = Integer.parseInt(MessageUtils.parseHeadType(message, 6, 8));
		if(type==1){  // 服务端下发的升级消息
			MsgContent content = MessageUtils.parseMsgContent(message);
			upgradeInfo = new UpgradeInfo();
			String msg = content.getMsgcontent();
			// With empty content, upgradeInfo stays an empty UpgradeInfo and no listener is
			// called.
			if(msg!=null && !msg.equals("")){
				upgradeInfo = JSON.parseObject(msg, UpgradeInfo.class);
				if(upgradeListener != null){
					upgradeListener.onUpgradeInfo(upgradeInfo);
				}
				if(secondUpgradeListener != null){
					secondUpgradeListener.onUpgradeInfo(upgradeInfo);
				}
				Logger.debug(logTag, "analyzeMessage upgradeInfo = "+upgradeInfo);
			}
		}else if(type==2){
			if(upgradeListener != null){
				upgradeListener.onUpgradeDone();
			}
			if(secondUpgradeListener != null){
				secondUpgradeListener.onUpgradeDone();
			}
			
		}
		Logger.debug(logTag, "analyzeMessage ");
	}
	
	public void pushVersionCode() {
		versionCode = getCurrentVersionCode();
		PushModel.getInstance().sendVersionQuery(versionCode);
	}
	
	@Override
	public int getCurrentVersionCode() {
		PackageManager pkm = context.getPackageManager();
		// Stays -1 if the package manager cannot find this app's own package.
		int versionCode = -1;
		try {
			PackageInfo pkginfo = pkm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pkginfo.versionCode;
			Logger.debug(logTag, "getCurrentVersionCode() =="+versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

}
