package cn.dordelio.assistant;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.telephony.TelephonyManager;

import cn.dordelio.assistant.device.LocationModel;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.push.getui.GetuiServiceUtil;
import cn.dordelio.assistant.service.PushServiceUtil;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.NetWorkUtil;
import cn.dordelio.assistant.utils.SharedPreferencesHelper;
import cn.dordelio.assistant.utils.UtilsHelper;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * @ClassName CarAssistantApplication
 * @Description APP　起始类
 */
public class CarAssistantApplication  extends Application {
	private static final String TAG = "CarAssistantApplication";
	/**
	 * Set only by initDefaultApplication, so getAppContext returns null in any process other than
	 * cn.dordelio.assistant.
	 */
	private static Context appContext;//APP上下文
    /**
     * Assigned only in the main process and may be null if the telephony service gives no id or
     * refuses it.
     */
    public static String deviceId;//手机识别码

    public static int bootFlag;

    /**
     * Assigned at the end of onCreate in every process, so it is null while onCreate runs.
     */
    private static UtilsHelper utilsHelper;
    public static UtilsHelper getUtilsHelper(){
        return utilsHelper;
    }

    /**
	 * 获取指定pid进程的名字
	 */
	public static String getProcessName(Context context, int pid) {
		ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		List<RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps == null) {
			return null;
		}
		for (RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}

	public static Context getAppContext() {
		return appContext;
	}

    /**默认的启动Application方法（程序本体）**/
    private void initDefaultApplication() { // 默认进程
		// Must come first: initFlyCarService and every init call below read appContext.
		appContext = getApplicationContext();//上下文读取
        deviceId = getTelephonyDeviceId();//获取手机识别码
        initFlyCarService();

		GetuiServiceUtil.getInstance().bindService(appContext); 	// 初始化个推
		PushServiceUtil.getInstance().bindService(appContext); 		// 初始化百度推送

		SharedPreferencesHelper.attachContext(appContext);//SharepReference工具类初始化

		PresenterCenter.getInstance().setContext(appContext); 		// 设置上下文环境
		PresenterCenter.getInstance().init(); 						// 数据初始化

		LocationModel.getInstance().setContext(appContext); 		// 设置上下文环境
		LocationModel.getInstance().init();							// 数据初始化

        NetWorkUtil.getInstance().init();//网络状态检测工具初始化

		Logger.log(TAG, "initDefaultApplication");
	}

    private void initFlyCarService() {
        Logger flyLog = new Logger();
        flyLog.init(appContext,"com.dordelio.flycarassistant");
    }

    private String getTelephonyDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the READ_PHONE_STATE permission, and newer Android refuses device ids to ordinary
        // apps: the SecurityException then leaves deviceId null.
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            Logger.log(TAG, "getDeviceId SecurityException = " + e.toString());
            return null;
        }
    }

    @Override
	public void onCreate() {
		super.onCreate();
        //腾讯Bug检测
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Crash reporting above starts in every process; only the steps below depend on the
        // process name.
        String processName = getProcessName(this, Process.myPid());//程序进程名
		if (processName != null) {//进程分类
			// Only an exact match with the package name runs the full init. The push service
			// process only logs, and a null or other name skips init.
			if (processName.equals("cn.dordelio.assistant")) {//包名判断
				Logger.log(TAG, "onCreate defaultProcess = " + processName);
				initDefaultApplication();
			} else if (processName.contains(":pushservice")) {
				Logger.log(TAG, "onCreate :pushservice");
			} 
		}

        // Runs in every process, even when the process name is null.
        utilsHelper = UtilsHelper.getInstance(this);

	}
	
}
