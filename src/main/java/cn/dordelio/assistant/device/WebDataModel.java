/*
 * Keeps a local cache of per-device values fetched from a web server and publishes only what
 * changed. Scheduled jobs on a two-thread pool fetch replies: pollTask fetches every device listed
 * for this phone's id, syncTask fetches the current device, and netPollTask asks DeviceDetailModel
 * for the current device's car condition. Each reply is compared with deviceCache, and bind,
 * unbind and data-change messages are posted to eventHandler, which calls onDeviceBind,
 * unbindDevice and onDataChanged on its own thread. A connect_state change to "false" is held back
 * until the third report in a row, counted in retryCounts. Bind requests go the other way:
 * sendBindDevice hands them to workerHandler, whose thread makes the HTTP call and posts the reply
 * back as an unbind action.
 */
package cn.dordelio.assistant.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.dordelio.assistant.AppConstants;
import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.entity.VideoState;
import cn.dordelio.assistant.utils.HttpClient;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.WorkerThread;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Description: 从云端采集设备数据到本地缓存中
 *
 */

public class WebDataModel {
    private static final String TAG = "WebDataModel";


    private static WebDataModel instance = null;
    private int counter = 0;

    private static final int BIND_ACTION = 1;
    private static final int UNBIND_ACTION = 2;
    private static final int BOUND_STATE = 1;
    private static final int UNBOUND_STATE = 2;

    /**
     * Used as both the fixed delay between repeated runs and the poll period for all three jobs.
     */
    private static final long POLL_INTERVAL_MS = 5000;

    WorkerThread workerThread = new WorkerThread("WebDataModel");
    /**
     * Bound to workerThread's looper, so doBindDevice's blocking HTTP call runs there and not on
     * the caller's thread.
     */
    Handler workerHandler = new WebDataWorkerHandler(this, workerThread.getLooper());
    /**
     * WebDataEventHandler dispatches on MSG_UNBIND, MSG_BIND_DEVICE and MSG_DATA_CHANGED, and
     * WebDataWorkerHandler on MSG_BIND_DEVICE.
     */
    static final int MSG_UNBIND = 1;
    /**
     * Built without a looper, so it binds to the looper of the thread that constructs the model;
     * every bind, unbind and data-change callback runs on that thread.
     */
    Handler eventHandler = new WebDataEventHandler(this);

    static final int MSG_BIND_DEVICE = 2;
    static final int MSG_DATA_CHANGED = 3;
    /**
     * The three polling jobs share these two threads, so the cache and retry counts are touched
     * from pool threads while callbacks run on eventHandler's thread.
     */
    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
    private ScheduledFuture pollFuture = null;
    /**
     * Set together with pollFuture and cleared by stopPoll.
     */
    private boolean pollScheduled = false;

    private ScheduledFuture netPollFuture = null;

    /**
     * Target device for syncTask and netPollTask; startCarPoll and startNetPoll schedule nothing
     * while it is null.
     */
    String currentImei = null;

    private ScheduledFuture carPollFuture = null;
    /**
     * Sent as video_state in every syncTask request.
     */
    private String videoState = null;

    Runnable pollTask = new PollWebDataTask(this);

    Runnable netPollTask = new PollNetWorkTask(this);
    Runnable syncTask = new SyncAllDataTask(this);


    /*
    * 用以标识IMEI号对应传送数据连续为false次数的HashMap
    * */
    private HashMap retryCounts = new HashMap();
    /**
     * Maps an IMEI to that device's map of key to the last value published; an IMEI is added the
     * first time a reply lists it and removed when a reply no longer does.
     */
    volatile Map deviceCache = new HashMap();


    /**
     * Created lazily; the method is synchronized so concurrent first calls share one instance.
     */
    public synchronized static WebDataModel getInstance() {
        if (instance == null) {
            instance = new WebDataModel();
        }
        return instance;
    }

    /**
     * Seeds an empty map for each device already bound, so the first reply publishes all of that
     * device's keys through the new-key branch without posting another bind.
     */
    public WebDataModel() {
        ArrayList binded = DeviceBindModel.getInstance().getAllBindedDevices();
        if (binded != null && binded.size() > 0) {
            for (DeviceInfo deviceInfo : (ArrayList<DeviceInfo>) binded) {
                String imei = deviceInfo.getIMEI();
                deviceCache.put(imei, new HashMap());
            }
        }
    }

    /**
     * Called from MSG_BIND_DEVICE on eventHandler's thread. An unbind is always forwarded, while a
     * bind is forwarded only when isDeviceBound finds no record, so repeated bind reports for a
     * known device are dropped. Any exception is logged and swallowed.
     */
    final void onDeviceBind(String imei, int action) {
        try {
            if (action == UNBIND_ACTION) {
                DeviceBindModel.getInstance().analyzeBindMessage(imei, false);
            } else if (action == BIND_ACTION && !isDeviceBound(imei)) {
                DeviceBindModel.getInstance().analyzeBindMessage(imei, true);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onDeviceBind Exception = " + e.toString());
        }
    }

    /**
     * 把云端更新的数据分发给对应的模块
     */
    final void onDataChanged(String imei, String key, String value) {
        // Routes one changed value by key; keys not matched here are ignored. For connect_state,
        // only "false" and "true" act, and "false" notifies the presenter before marking the
        // device offline.
        Logger.debug(TAG, "onDataChanged imei = " + imei + "; key = " + key + "; value = " + value);
        if ("gps_data".equals(key)){
            LocationModel.getInstance().analyzeGPSMessage(imei, value);
        }else if ("carinfo_content".equals(key)){
            CarConditionModel.getInstance().analyzeMessage(imei, value);
        }else if ("connect_state".equals(key)){
            if (value.equals("false")){
                PresenterCenter.getInstance().notifyDeviceOffline(imei);
                CarConditionModel.getInstance().setDeviceOnlineState(imei, false);
            }else if (value.equals("true")){
                CarConditionModel.getInstance().setDeviceOnlineState(imei, true);
            }
        }else if ("baidu_play_url".equals(key)){
            DeviceDetailModel.getInstance().analyzeUrlMessage(imei, value);
        }
    }


    private void sendDeviceBind(String imei, int action) {
        // The action travels in arg1, arg2 is unused at -1, and the IMEI is obj.
        eventHandler.sendMessage(eventHandler.obtainMessage(MSG_BIND_DEVICE, action, -1, imei));
    }

    /*
            说明:
            发送数据到主线程
         */
    private void sendDataChanged(String imei, String key, String value) {
        // The Bundle keys "imei", "key" and "value" must match what WebDataEventHandler reads
        // back.
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("imei", imei);
        data.putString("key", key);
        data.putString("value", value);
        msg.setData(data);
        msg.what = MSG_DATA_CHANGED;
        eventHandler.sendMessage(msg);
    }

    /**
     * Runs on workerThread when WebDataWorkerHandler receives MSG_BIND_DEVICE.
     */
    final void doBindDevice(String message) {
        try {
            // A null or empty message does nothing. On IOException nothing is posted.
            if (message!= null && !message.equals("")) {
                // The server's reply, not the argument, is the one posted as UNBIND_ACTION.
                message = HttpClient.getInstance().unbindDevice(message);
                sendDeviceBind(message, UNBIND_ACTION);
            }
        } catch (IOException e) {
            Logger.debug(TAG, "doBindDevice IOException = " + e.toString());
        }
    }

    final void getDataFromWebServer(String imei) {
        try {
            // The argument is overwritten, so every request asks for the data listed under
            // CarAssistantApplication.deviceId.
            imei = CarAssistantApplication.deviceId;
            String result = HttpClient.getInstance().getDeviceData(imei);
            // Exceptions are caught, not thrown, because a periodic task on a
            // ScheduledExecutorService stops repeating once a run throws.
            applyServerData(result);
        } catch (IOException e) {
            Logger.debug(TAG, "getDataFromWebServer IOException = " + e.toString());
        } catch (Exception e) {
            Logger.debug(TAG, "getDataFromWebServer Exception = " + e.toString());
        }
    }

    /*
    * 当平板有网络时，通过获取云端传来的字符串
    * 与本地缓存的字符串对比来实现是否需要获取值
    *
    * */
    private void applyServerData(String result) {
        // The reply is a JSON object mapping each IMEI to a JSON string of that device's key-value
        // map. An empty or null reply means no devices, so every cached device is unbound, dropped
        // and has its retry count cleared.
        if (result == null || result.equals("")) {
            if (deviceCache.size() > 0) {
                for (Iterator iterator = deviceCache.entrySet().iterator(); iterator
                        .hasNext(); ) {
                    Entry entry = (Entry) iterator.next();
                    sendUnbindDevice((String) entry.getKey());
                    iterator.remove();
                    resetRetry((String) entry.getKey());
                }
            }
            return;
        }
        Map map = JSON.parseObject(result, HashMap.class);
        Map temMap;
        if (deviceCache.size() > 0) {
            // Stale IMEIs are collected and removed after the loop, because removing from
            // deviceCache directly while iterating its entrySet would throw
            // ConcurrentModificationException.
            List<String> staleImeis = new ArrayList<>();
            for (Iterator iterator = deviceCache.entrySet().iterator(); iterator
                    .hasNext();) {
                Entry entry = (Entry) iterator.next();
                if (!map.containsKey(entry.getKey())) {
                    sendUnbindDevice((String) entry.getKey());
                    staleImeis.add((String) entry.getKey());
                }
            }
            if (staleImeis.size() > 0) {
                for (String imei : staleImeis) {
                    deviceCache.remove(imei);
                }
                staleImeis.clear();
            }
        }

        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
            Entry entry = (Entry) iterator.next();
            String imei = (String) entry.getKey();
            String entryString = (String) entry.getValue();
            // Each device's value is parsed a second time into its own map; a device whose value
            // parses to null is skipped.
            temMap = JSON.parseObject(entryString, HashMap.class);
            if (temMap != null) {
                // A device seen for the first time gets a bind message, its parsed map becomes its
                // cache entry, and every key it has is published.
                if (!deviceCache.containsKey(imei)) {
                    sendDeviceBind(imei, BIND_ACTION);
                    deviceCache.put(imei, temMap);
                    //map temMap初始化赋值
                    for (Iterator it = temMap.entrySet().iterator(); it.hasNext();){
                        Entry mapEntry = (Entry) it.next();
                        sendDataChanged(imei, (String)mapEntry.getKey(), (String)mapEntry.getValue());
                    }
                }else {
                    // Keys that the reply omits stay cached with their old values.
                    Map tmp = (Map) deviceCache.get(imei);
                    for (Iterator it = temMap.entrySet().iterator(); it.hasNext();) {
                        Entry mapEntry = (Entry) it.next();
                        if (tmp.containsKey(mapEntry.getKey())){
                            // Debounce: a change to "false" is published only on the third
                            // differing report in a row. The cached "true" is kept meanwhile, so
                            // each later "false" still counts. Example: false, false, false gives
                            // counts 1, 2, 3, and the third is published.
                            if (mapEntry.getKey().equals("connect_state")){
                                if (!((String)tmp.get(mapEntry.getKey())).equals(temMap.get(mapEntry.getKey()))) {

                                    if (mapEntry.getValue().equals("false")){
                                        incrementRetry(imei);
                                        if (isRetryExceeded(imei)) {
                                            sendDataChanged(imei, (String)mapEntry.getKey(), (String)mapEntry.getValue());
                                            tmp.put((String) mapEntry.getKey(),
                                                    (String) mapEntry.getValue());
                                            resetRetry(imei);
                                        }

                                    }else {
                                        // Any change to a value other than "false" is published at
                                        // once and clears the count; for example, cached "false"
                                        // with a reported "true" is sent immediately.
                                        sendDataChanged(imei, (String)mapEntry.getKey(), (String)mapEntry.getValue());
                                        tmp.put((String)mapEntry.getKey(), (String)mapEntry.getValue());
                                        resetRetry(imei);
                                    }

                                } else {
                                    // A report equal to the cached state ends a run of "false" reports.
                                    resetRetry(imei);
                                }
                            }else {

                                // Other keys are published only when they differ from the cache:
                                // with cached gps_data "a", a reply of "a" sends nothing, and a
                                // reply of "b" publishes "b" and caches it.
                                if (!((String) tmp.get(mapEntry.getKey()))
                                        .equals(temMap.get(mapEntry.getKey()))) {
                                    sendDataChanged(imei, (String)mapEntry.getKey(), (String)mapEntry.getValue());
                                    tmp.put((String)mapEntry.getKey(), (String)mapEntry.getValue());
                                }

                            }

                        }else {
                            // A key the device has not had before is published and cached.
                            sendDataChanged(imei, (String)mapEntry.getKey(), (String)mapEntry.getValue());
                            tmp.put((String)mapEntry.getKey(), (String)mapEntry.getValue());
                        }
                    }
                }
            }
        }
    }


    /**
     * Posts a VideoState built from this phone's id, currentImei and videoState as JSON to
     * oneMsgServletUrl. The reply is a flat key-value map for currentImei alone. Exceptions are
     * swallowed for the same reason as in getDataFromWebServer.
     */
    final void getAllDataFromWebServer() {
        try {
            VideoState request = new VideoState();
            request.setPhone_imei(CarAssistantApplication.deviceId);
            request.setImei(currentImei);
            request.setVideo_state(videoState);
            String json = JSON.toJSONString(request);
            String result = HttpClient.getInstance().post(AppConstants.oneMsgServletUrl, json);

            applyAllData(result);
        } catch (Exception e) {
            Logger.debug(TAG, "getAllDataFromWebServer Exception = " + e.toString());
        }
    }

    /*
    * 当平板有网络时，通过获取云端传来的字符串
    * 与本地缓存的字符串对比来实现是否需要获取值
    *
    * */
    private void applyAllData(String result) {

        // With an empty reply only the current device is dropped, unbound and has its count
        // cleared, and only if the cache holds any device.
        if (result == null || result.equals("")) {
            if (deviceCache.size() > 0) {
                deviceCache.remove(currentImei);
                sendUnbindDevice(currentImei);
                resetRetry(currentImei);

            }
            return;
        }

        // Unlike applyServerData, the reply is a single flat map, not one keyed by IMEI.
        Map map = JSON.parseObject(result, HashMap.class);

        String imei = currentImei;
        if (map != null) {

            // The comparison and the connect_state debounce follow the same rules as
            // applyServerData and share the same retryCounts, so reports from either poll add to
            // one device's count.
            if (deviceCache.containsKey(imei)) {
                Map tmp = (Map) deviceCache.get(imei);
                for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                    Entry mapEntry = (Entry) it.next();
                    if (tmp.containsKey(mapEntry.getKey())){
                        if (mapEntry.getKey().equals("connect_state")){
                            if (!((String)tmp.get(mapEntry.getKey())).equals(map.get(mapEntry.getKey()))) {

                                if (mapEntry.getValue().equals("false")){
                                    incrementRetry(imei);
                                    if (isRetryExceeded(imei)) {
                                        sendDataChanged(imei, (String)mapEntry.getKey(), (String)mapEntry.getValue());
                                        tmp.put((String) mapEntry.getKey(),
                                                (String) mapEntry.getValue());
                                        resetRetry(imei);
                                    }

                                }else {
                                    sendDataChanged(imei, (String)mapEntry.getKey(), (String)mapEntry.getValue());
                                    tmp.put((String)mapEntry.getKey(), (String)mapEntry.getValue());
                                    resetRetry(imei);
                                }

                            } else {
                                // A report equal to the cached state ends a run of "false" reports.
                                resetRetry(imei);
                            }
                        }else {

                            if (!((String) tmp.get(mapEntry.getKey()))
                                    .equals(map.get(mapEntry.getKey()))) {
                                sendDataChanged(imei, (String)mapEntry.getKey(), (String)mapEntry.getValue());
                                tmp.put((String)mapEntry.getKey(), (String)mapEntry.getValue());
                            }

                        }

                    }else {
                        sendDataChanged(imei, (String)mapEntry.getKey(), (String)mapEntry.getValue());
                        tmp.put((String)mapEntry.getKey(), (String)mapEntry.getValue());
                    }
                }

            }else {
                // The first reply for the current device posts a bind, stores the reply map itself
                // as the cache entry and publishes every key.
                sendDeviceBind(imei, BIND_ACTION);
                deviceCache.put(imei, map);
                //map temMap初始化赋值
                for (Iterator it = map.entrySet().iterator(); it.hasNext();){
                    Entry mapEntry = (Entry) it.next();
                    sendDataChanged(imei, (String)mapEntry.getKey(), (String)mapEntry.getValue());
                }
            }
        }
    }

    /**
     * A device's first "false" report starts its count at 1, and each later one adds 1.
     */
    private void incrementRetry(String imei) {

        Integer count = null;
        if (retryCounts.get(imei) != null) {
            count = (Integer) retryCounts.get(imei);
            retryCounts.put(imei, count + 1);
        } else {
            retryCounts.put(imei, 1);
        }
    }

    /**
     * Removing the entry makes the next "false" start again at 1.
     */
    private void resetRetry(String imei) {
        // The count is cleared when a change is published, when a report equals the cached value,
        // or when the device is dropped.
        if (retryCounts.containsKey(imei)) {
            retryCounts.remove(imei);
        }
    }

    /**
     * A device with no entry is never exceeded; a threshold of 3 means two differing "false"
     * reports in a row are absorbed.
     */
    private boolean isRetryExceeded(String imei) {
        return retryCounts.containsKey(imei) && (Integer) retryCounts.get(imei) >= 3;
    }

    /**
     * Target of MSG_UNBIND on eventHandler's thread.
     */
    final void unbindDevice(String imei) {
        DeviceBindModel.getInstance().analyzeUnbindResult(imei);
    }

    /**
     * True only when DeviceBindModel has a record whose IMEI is non-empty; a record whose getIMEI
     * call throws counts as unbound.
     */
    private boolean isDeviceBound(String imei) {
        DeviceInfo info = DeviceBindModel.getInstance()
                .getDeviceInfo(imei);
        boolean bound = false;
        if (info != null) {
            try {
                if (!info.getIMEI().equals("")) {
                    bound = true;
                }
            } catch (Exception e) {

            }
        }
        return bound;
    }

    private void sendUnbindDevice(String imei) {
        // The IMEI is carried as obj, with no arguments.
        eventHandler.sendMessage(eventHandler.obtainMessage(MSG_UNBIND, imei));
    }

    public void setCurrentImei(String imei) {
        currentImei = imei;
    }


    /**
     * bootFlag 1 selects the all-device poll and 2 the current-device sync; with any other value
     * only the network poll is started or stopped. The network poll is toggled in every case.
     */
    public void onNetWorkChanged(boolean isActive) {
        if (isActive) {
            if (CarAssistantApplication.bootFlag == 1) {
                startPoll();
            } else if (CarAssistantApplication.bootFlag == 2) {
                startCarPoll();
            }
            startNetPoll();
        } else {
            if (CarAssistantApplication.bootFlag == 1){
                stopPoll();
            }else if (CarAssistantApplication.bootFlag == 2){
                stopCarPoll();
            }
            stopNetPoll();
        }
        Logger.debug(TAG, "onNetWorkChanged isActive = " + isActive);
    }

    public void stopPoll() {
        if (pollFuture != null) {
            // cancel(true) also interrupts a run that is in progress.
            pollFuture.cancel(true);
            pollFuture = null;
            pollScheduled = false;
        }
    }

    public void setVideoState(String videoState) {
        this.videoState = videoState;
    }

    /**
     * Stops both data polls first, so at most one of pollTask and syncTask is scheduled through
     * these methods. When the app is resumed and the screen is on, the poll repeats every 5000 ms
     * from now; otherwise it runs once at once.
     */
    public synchronized void startPoll() {
        stopCarPoll();
        stopPoll();
        if (PresenterCenter.getInstance().isAppResumed()) {
            if (PresenterCenter.getInstance().isScreenOnFlag()) {
                if (pollFuture == null && !pollScheduled) {
                    pollFuture = scheduler.scheduleWithFixedDelay(pollTask, 0, POLL_INTERVAL_MS,
                            TimeUnit.MILLISECONDS);
                    pollScheduled = true;
                }
            } else {

                if (pollFuture == null && !pollScheduled) {
                    pollFuture = scheduler.schedule(pollTask, 0, TimeUnit.MILLISECONDS);
                    pollScheduled = true;
                }
            }
        } else {

            if (pollFuture == null && !pollScheduled) {
                pollFuture = scheduler.schedule(pollTask, 0, TimeUnit.MILLISECONDS);
                pollScheduled = true;
            }
        }

    }

    public void sendBindDevice(String message) {
        // The string is passed unchanged to doBindDevice on workerThread.
        workerHandler.sendMessage(workerHandler.obtainMessage(MSG_BIND_DEVICE, message));
    }

    public String getCurrentImei() {
        return currentImei;
    }

    /**
     * Blanks the cached play URL, only when the device has one, so that the next reply carrying a
     * non-empty URL differs and is published again. For example, with "x" cached, the value
     * becomes "" and a later reply of "x" is sent out; a reply of "" is not.
     */
    public void restartBaiduPlayUrl(String imei) {
        if (deviceCache.containsKey(imei)){
            Map temMap = (HashMap) deviceCache.get(imei);
            if (temMap.containsKey("baidu_play_url")){
                Logger.debug(TAG, "restartBaiduPlayUrl containsKey  baidu_play_url = "
                        +temMap.containsKey("baidu_play_url"));
                temMap.put("baidu_play_url", "");
                deviceCache.put(imei, temMap);
                Logger.debug(TAG, "restartBaiduPlayUrl temMap  baidu_play_url = "
                        +temMap.get("baidu_play_url"));
            }
        }
    }

    /**
     * Returns "" when the IMEI is not cached, since the failed lookup is caught and logged, and
     * returns null when the device has no play URL key.
     */
    public String getBaiduPlayUrl(String imei) {
        String value = "";
        try {
            Map temMap = (HashMap) deviceCache.get(imei);
            value = (String) temMap.get("baidu_play_url");
        } catch (Exception e) {
            Logger.error(TAG, "getRemoteValue Exception = " + e.toString());
        }
        return value;
    }

    public synchronized void startNetPoll() {

        stopNetPoll();
        // Runs every 5000 ms only while a device is selected, the app is resumed and the screen is
        // on; otherwise it stays stopped after the stop call above.
        if (currentImei != null && PresenterCenter.getInstance().isAppResumed()
                && PresenterCenter.getInstance().isScreenOnFlag()) {
            if (netPollFuture == null) {
                netPollFuture = scheduler.scheduleWithFixedDelay(netPollTask, 0,
                        POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
            }
        }

    }

    public synchronized void stopNetPoll() {
        if (netPollFuture != null) {
            netPollFuture.cancel(true);
            netPollFuture = null;
        }
    }

    /**
     * Mirrors startPoll for syncTask, but schedules nothing unless currentImei is set.
     */
    public synchronized void startCarPoll() {
        stopPoll();
        stopCarPoll();
        if (currentImei != null){
            if (PresenterCenter.getInstance().isAppResumed()) {
                if (PresenterCenter.getInstance().isScreenOnFlag()) {
                    if (carPollFuture == null) {
                        carPollFuture = scheduler.scheduleWithFixedDelay(syncTask,
                                0, POLL_INTERVAL_MS,
                                TimeUnit.MILLISECONDS);
                    }
                } else {
                    if (carPollFuture == null) {
                        carPollFuture = scheduler.schedule(syncTask, 0,
                                TimeUnit.MILLISECONDS);
                    }
                }
            } else {
                if (carPollFuture == null) {
                    carPollFuture = scheduler.schedule(syncTask, 0,
                            TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    public synchronized void stopCarPoll() {
        if (carPollFuture != null) {
            // cancel(true) also interrupts a sync that is in progress.
            carPollFuture.cancel(true);
            carPollFuture = null;
        }
    }
}
