/*
 * Process-wide hub: a lazily created singleton that holds the app context, builds the shared page
 * presenters in init, and sends bind-state events to registered ControlCallback observers.
 * setContext must run before init. init creates the observer list and the presenters, registers
 * the screen receiver and reads the current screen state. Screen-off stops the WebDataModel polls,
 * and unlock restarts them. onResumeApp and onStopApp use appResumed so that location starts once
 * per foreground period and stops only when this package's process is no longer foreground.
 */
package cn.dordelio.assistant.presenter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.PowerManager;

import cn.dordelio.assistant.device.DeviceInfoModel;
import cn.dordelio.assistant.device.LocationModel;
import cn.dordelio.assistant.device.WebDataModel;
import cn.dordelio.assistant.presenter.callback.ControlCallback;
import cn.dordelio.assistant.utils.Logger;

import java.util.ArrayList;
import java.util.List;

//基本控制类，获取活动中保存的上下文，注册广播，
public class PresenterCenter {
    /**
     * Created lazily through the no-argument constructor, so setContext must run before init,
     * isAppInForeground or isScreenOn, which all use context.
     */
    public static PresenterCenter instance;
    /**
     * Null until setContext or the context constructor sets it. Anything that uses it before then
     * either fails or, in isScreenOn, reports false.
     */
    private Context context;
    private static final String TAG = "PresenterCenter";
    SystemSettingPresenter systemSettingPresenter;
    PoiSearchPresenter poiSearchPresenter;
    HomePagePresenter homePagePresenter;
    DeviceDetailPresenter servicePresenter;
    /**
     * Raw list of ControlCallback observers. It is null until init or the first registration. init
     * replaces it with an empty list, so observers registered before init are dropped.
     */
    List bindStateObservers;//监听列表
    /**
     * Set by onResumeApp, and cleared by onStopApp in the background or by AppActiveHandler on
     * message 1.
     */
    boolean appResumed = false;


    /**
     * Built during field initialisation, so it binds to the Looper of the thread that first calls
     * getInstance.
     */
    Handler activeHandler = new AppActiveHandler(this);

    /**
     * Same code that AppActiveHandler handles in its case 1.
     */
    private static final int APP_ACTIVE = 1;


    public PresenterCenter() {
    }

    public PresenterCenter(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. The instance starts
     * without a context.
     */
    public static synchronized PresenterCenter getInstance() {
        if (instance == null) {
            instance = new PresenterCenter();
        }
        return instance;
    }

    /**
     * 屏幕关闭
     */
    final void onScreenOff() {
        // Stops all three polls; onUserPresent starts them again.
        screenOn = false;
        WebDataModel.getInstance().stopPoll();//关闭车机消息
        WebDataModel.getInstance().stopNetPoll();//关闭网络信息
        WebDataModel.getInstance().stopCarPoll();//关闭车况服务
    }

    /**
     * 屏幕点亮
     */
    final void onUserPresent() {
        // Set only on unlock (USER_PRESENT), not on SCREEN_ON. The polls that onScreenOff stopped
        // start again for the screen in use (bootFlag), as when the network comes back.
        screenOn = true;
        WebDataModel.getInstance().onNetWorkChanged(true);
    }

    private boolean screenOn = false;

    /**
     * 屏幕是否开着
     * @return
     */
    private boolean isScreenOn() {
        boolean interactive = false;
        try {
            // Any exception, for example when context is still null, is caught, and the screen is
            // reported as off.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            interactive = pm.isScreenOn();
        } catch (Exception e) {

        }
        return interactive;
    }

    /**
     * 注册锁屏广播
     */
    private void registerScreenReceiver() {

        final IntentFilter actionList = new IntentFilter();

        actionList.addAction(Intent.ACTION_SCREEN_ON);
        actionList.addAction(Intent.ACTION_SCREEN_OFF);
        actionList.addAction(Intent.ACTION_USER_PRESENT);

        // Each call registers a new receiver on the stored context, so init should run only once.
        context.registerReceiver(new ScreenBroadcastReceiver(this), actionList);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 将界面监听加入监听列表中
     * @param observer 页面的监听
     */
    public void registerBindStateObserver(ControlCallback observer) {
        // Creating the list lazily lets pages register before init, although init later replaces
        // this list.
        if (this.bindStateObservers == null) {
            bindStateObservers = new ArrayList<ControlCallback>();
        }

        // contains uses equals, so the same observer registered twice is kept once.
        if (!bindStateObservers.contains(observer)) {
            bindStateObservers.add(observer);
        }
    }

    //通知绑定成功
    public void notifyBindSuccess(String imei) {
        Logger.log(TAG, "onBindSuccessed imei = " + imei + "; mBindStateObservers.size() = "
                + (bindStateObservers != null ? bindStateObservers.size() : 0));
        // A null or empty list makes the call do nothing. The other notify methods follow the same
        // pattern.
        if (this.bindStateObservers != null && bindStateObservers.size() > 0) {
            for (ControlCallback observer : (List<ControlCallback>) bindStateObservers) {
                // Mapping to observer callbacks: bind success goes to onBindSuccess, failure to
                // onBindFailed, unbind to onUnbindSuccess, current device to onCurrentDevice, device
                // offline to onDeviceOffline, binding to onBinding. These loops iterate the list directly,
                // so observers must not register or unregister inside a callback.
                observer.onBindSuccess(imei);
            }
        }
    }

    //通知绑定失败
    public void notifyBindFailed(String imei, int errCode) {
        if (this.bindStateObservers != null && bindStateObservers.size() > 0) {
            for (ControlCallback observer : (List<ControlCallback>) bindStateObservers) {
                observer.onBindFailed(imei, errCode);
            }
        }
    }



    //实例化其他Presenter，注册屏幕广播
    public void init() {
        bindStateObservers = new ArrayList<ControlCallback>();
        //初始化
        DeviceInfoModel.getInstance();//车辆列表
        poiSearchPresenter = new PoiSearchPresenter();//POI搜索
        homePagePresenter = new HomePagePresenter();
        // The SystemSettingPresenter constructor registers itself as the upgrade listener.
        // HomePagePresenter's first online onAttach later replaces that listener with itself.
        systemSettingPresenter = new SystemSettingPresenter();//系统页面

        //注册屏幕广播
        registerScreenReceiver();

        // Takes the real screen state at startup, because no receiver event has arrived yet.
        screenOn = isScreenOn();
        Logger.log(TAG, "init getScreenState = " + screenOn);

    }

    /**
     * 将界面监听移除监听列表中
     * @param observer 页面的监听
     */
    public void unregisterBindStateObserver(ControlCallback observer) {
        Logger.log(TAG, "unregisterBindStateObserver");
        // Needs the list to exist, meaning init or a registration ran first. Removing an observer
        // that is not present does nothing.
        if (bindStateObservers.contains(observer)) {
            bindStateObservers.remove(observer);
        }
    }

    /**
     * 通知列表的页面监听解绑失败
     * @param imei
     */
    public void notifyUnbindFailed(String imei) {
        if (this.bindStateObservers != null && bindStateObservers.size() > 0) {
            for (ControlCallback observer : (List<ControlCallback>) bindStateObservers) {
                observer.onUnbindFailed(imei);
            }
        }
    }

    public SystemSettingPresenter getSystemSettingPresenter() {
        return systemSettingPresenter;
    }

    /**
     * 通知列表的页面监听解绑成功
     * @param imei
     */
    public void notifyUnbindSuccess(String imei) {
        if (this.bindStateObservers != null && bindStateObservers.size() > 0) {
            for (ControlCallback observer : (List<ControlCallback>) bindStateObservers) {
                observer.onUnbindSuccess(imei);
            }
        }
    }

    public PoiSearchPresenter getPoiSearchPresenter() {
        return poiSearchPresenter;
    }

    //通知当前绑定设备
    public void notifyDeviceSelected(String imei) {
        if (this.bindStateObservers != null && bindStateObservers.size() > 0) {
            for (ControlCallback observer : (List<ControlCallback>) bindStateObservers) {
                observer.onCurrentDevice(imei);
            }
        }
    }

    public HomePagePresenter getHomePagePresenter() {
        return homePagePresenter;
    }

    /**
     * 通知列表的页面监听设备离线
     * @param imei
     */
    public void notifyDeviceOffline(String imei) {
        if (this.bindStateObservers != null && bindStateObservers.size() > 0) {
            for (ControlCallback observer : (List<ControlCallback>) bindStateObservers) {
                observer.onDeviceOffline(imei);
            }
        }
    }

    public DeviceDetailPresenter getServicePresenter() {
        return servicePresenter;
    }

    /**
     * 通知列表的页面监听正在绑定
     */
    public void notifyBinding() {
        if (this.bindStateObservers != null && bindStateObservers.size() > 0) {
            for (ControlCallback observer : (List<ControlCallback>) bindStateObservers) {
                observer.onBinding();
            }
        }
    }

    public void onResumeApp() {
        // The guard keeps repeated page resumes from starting location more than once before the
        // next stop.
        if (!appResumed) {
            appResumed = true;
            LocationModel.getInstance().startLocation();
            Logger.log(TAG, "onResume app 从后台唤醒，进入前台");
        }
    }

    public void onStopApp() {
        Logger.log(TAG, "onStop app 进入后台 isAppOnForeground() = " + isAppInForeground());
        // When another page of the app is still foreground, nothing is stopped. The car poll and
        // location stop only when the whole app is in the background. The message poll is left to
        // the pages.
        if (!isAppInForeground()) {
            WebDataModel.getInstance().stopCarPoll();
            LocationModel.getInstance().stopLocation();
            appResumed = false;
        }
    }

    public boolean isAppResumed() {
        return appResumed;
    }

    /**
     * 获取当前进程信息
     * @return
     */
    public boolean isAppInForeground() {
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> mRunningProcesses = mActivityManager
                .getRunningAppProcesses();
        // A null process list counts as not foreground.
        if (mRunningProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo mRunningProcess : mRunningProcesses) {
            // Only a process whose name equals the package name counts. Processes with other names
            // are skipped.
            if (!mRunningProcess.processName.equals(packageName)) {
                continue;
            }
            // Only IMPORTANCE_FOREGROUND counts. A visible but not foreground process returns
            // false.
            if (mRunningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 屏幕是否开启
     * @return
     */
    public boolean isScreenOnFlag() {
        // Returns the cached flag: it is false after screen-off and true only after unlock, never
        // from a fresh PowerManager query.
        return screenOn;
    }
}
