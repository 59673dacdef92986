/*
 * Singleton that builds outgoing protocol messages and routes incoming ones. Most send methods
 * format a header with MessageUtils.formatDate and fill a MsgContent with the stored client id and
 * the application device id. They serialise both with toMessageObjectJson and queue the JSON as
 * MSG_POST on a handler bound to a private worker thread, which posts it through HttpClient.
 * bindDevice hands its JSON to WebDataModel instead, and the two build methods just return it.
 * Incoming push text enters at onMessage, has its type and flow parsed from the header, and is
 * dispatched to the device models; flow 63 is also reported to PresenterCenter.
 */
package cn.dordelio.assistant.push;

import android.os.Handler;
import android.os.Message;

import cn.dordelio.assistant.CarAssistantApplication;
import cn.dordelio.assistant.device.CarConditionModel;
import cn.dordelio.assistant.device.DeviceBindModel;
import cn.dordelio.assistant.device.LocationModel;
import cn.dordelio.assistant.device.RemoteControlModel;
import cn.dordelio.assistant.device.SystemSettingModel;
import cn.dordelio.assistant.device.WebDataModel;
import cn.dordelio.assistant.presenter.PresenterCenter;
import cn.dordelio.assistant.push.getui.GetuiService;
import cn.dordelio.assistant.push.getui.GetuiServiceUtil;
import cn.dordelio.assistant.ui.entity.MsgContent;
import cn.dordelio.assistant.ui.entity.QueryInfo;
import cn.dordelio.assistant.utils.HttpClient;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.MessageUtils;
import cn.dordelio.assistant.utils.SharedPreferencesHelper;
import cn.dordelio.assistant.utils.WorkerThread;

import com.amap.api.maps.model.LatLng;

public class PushModel {
    /**
     * Null until the first getInstance call.
     */
    private static PushModel instance = null;
    private static final String TAG = "PushModel";
    /**
     * MessageHandler dispatches on these.
     */
    static final int MSG_ANALYZE = 1;
    /**
     * Set on every Message that sendMessage queues; MessageHandler answers it by calling
     * postMessageToWebServer.
     */
    static final int MSG_POST = 2;
    /**
     * Bound to workerThread's looper, so handleMessage, and with it each HTTP post, runs on that
     * thread rather than on the caller's.
     */
    Handler handler;
    WorkerThread workerThread = new WorkerThread("push model");
    {
        // Initializers run in textual order, so workerThread exists before the handler asks it for
        // a looper. Moving this block above the field would dereference a null workerThread.
        handler = new MessageHandler(this, workerThread.getLooper());
    }

    /**
     * Synchronized so concurrent first calls cannot build two models, each with its own worker
     * thread. Later calls return the same instance.
     */
    public static synchronized PushModel getInstance() {
        if (instance == null) {
            instance = new PushModel();
        }
        return instance;
    }


    /**
     * Arguments map in order to MsgContent's value, imei, longitude, latitude, extra, start and
     * end slots. The client id is read from shared preferences on every call, the device id comes
     * from the application, and the slot after extra is always 0.0F.
     */
    private MsgContent buildMsgContent(String value, String imei, double longitude, double latitude, String extra, String startTime, String endTime) {
        String clientId = SharedPreferencesHelper.getString("clientid");
        String deviceId = CarAssistantApplication.deviceId;
        return new MsgContent(value, clientId, imei, deviceId, longitude, latitude, extra, 0.0F, startTime, endTime);
    }

    private boolean isBound() {
        String userId = SharedPreferencesHelper.getString("userid");
        String channelId = SharedPreferencesHelper.getString("channelid");
        return !userId.equals("") && !channelId.equals("");
    }

    private GetuiService getGetuiService() {
        return GetuiServiceUtil.getInstance().getService();
    }

    /**
     * Returns the JSON without queueing it. The argument fills the value slot and imei stays
     * empty, so bindDevice("X") yields value "X" and imei "".
     */
    public String buildBindMessage(String userId) {
        String head = MessageUtils.formatDate(6, 0, 12);
        MsgContent msgcontent = buildMsgContent(userId, "", 0.0D, 0.0D, "", "", "");
        Logger.log("PushModel", "---------------------------------------6  head = " + head + "; content = " + msgcontent);

        return MessageUtils.toMessageObjectJson(head, msgcontent);
    }

    /**
     * Only queues the message; the post runs later on the worker thread. Callers therefore return
     * before any network work, and messages queued from one thread are posted in that order.
     */
    private void sendMessage(String text) {
        Message message = new Message();
        message.what = MSG_POST;
        message.obj = text;
        handler.sendMessage(message);
    }


    /**
     * Reached through MessageHandler on the worker thread. The log line is written only after
     * HttpClient.postMessage returns.
     */
    final void postMessageToWebServer(String message) {
        HttpClient.getInstance().postMessage(message);
        Logger.log("PushModel", "postMessageToWebServer msg = " + message);
    }

    /**
     * Entry point for push text. Types 1, 2, 3, 5, 6, 7 and 11 reach analyzeMessage, type 10 goes
     * to SystemSettingModel, and every other type restarts polling according to bootFlag. For
     * example, type 10 flow 99 returns at once, while type 1 flow 65 runs analyzeCarReport and
     * then analyzeMessage.
     */
    private void analyzeTempMessage(String message) {
        Logger.log("PushModel", "--------------------------------------------------analyzeMessage_temp=" + message);
        try {
            // A non-numeric header field makes parseInt throw NumberFormatException, which the
            // catch below logs, and the message is dropped.
            int type = Integer.parseInt(MessageUtils.parseHeadType(message, 4, 6));
            int flow = Integer.parseInt(MessageUtils.parseHeadType(message, 6, 8));

            switch (type) {
                // Type 1 flow 65 is the car report; every type-1 flow, and types 2, 3, 5, 6, 7 and
                // 11, then go on to the full router.
                case 1:
                    if (flow == 65)
                        CarConditionModel.getInstance().analyzeCarReport(message);
                case 2: case 3: case 5: case 6: case 7: case 11:
                    analyzeMessage(message);
                    break;
                case  10:
                    if (flow == 99)
                        return;
                    SystemSettingModel.getInstance().analyzeMessage(message);
                    break;
                default:
                    // bootFlag 1 calls startPoll and 2 calls startCarPoll; any other value leaves
                    // the message unhandled.
                    if (CarAssistantApplication.bootFlag == 1) {
                        WebDataModel.getInstance().startPoll();
                    } else if (CarAssistantApplication.bootFlag == 2) {
                        WebDataModel.getInstance().startCarPoll();
                        Logger.log("PushModel", "analyzeMessage_temp startAllDataLooper");
                    }
                    break;
            }

        } catch (Exception e) {
            // Catches every Exception, so a failure in any routed model is logged here and does
            // not reach the push receiver.
            Logger.log("PushModel", "analyzeMessage_temp Exception = " + e.toString());
        }
    }

    /**
     * Full router, called directly by analyzeTempMessage and through MSG_ANALYZE by
     * MessageHandler. The content is parsed once and shared: type 2 gets the parsed MsgContent,
     * types 3, 5, 6, 7 and 11 get the raw string, and other types reach only the flow 63 check.
     */
    final void analyzeMessage(String message) {

        try {
            int type = Integer.parseInt(MessageUtils.parseHeadType(message, 4, 6));
            int flow = Integer.parseInt(MessageUtils.parseHeadType(message, 6, 8));
            MsgContent msgcontent = MessageUtils.parseMsgContent(message);
            switch (type) {
                case 1:
                    if (msgcontent != null) {
                        // Flow 63 marks the device offline. Any other type-1 flow marks it online,
                        // so an ordinary report also restores a device that was offline.
                        if (flow == 63)
                            CarConditionModel.getInstance().setDeviceOnlineState(msgcontent.getImei(), false);
                        else
                            CarConditionModel.getInstance().setDeviceOnlineState(msgcontent.getImei(), true);
                    }
                    // Called even when msgcontent is null, so scheduleCarInfoUpdate receives null
                    // in that case.
                    CarConditionModel.getInstance().scheduleCarInfoUpdate(msgcontent);
                    break;
                case 2:
                    RemoteControlModel.getInstance().analyzeMessage(msgcontent);
                    break;
                case 3:
                case 5:
                    LocationModel.getInstance().analyzeMessage(message);
                    break;
                case 6:
                case 7:
                case 11:
                    DeviceBindModel.getInstance().analyzeMessage(message);
                    break;
                default:
                    break;
            }
            // Checked after the type switch for every type. For type 1 the online state is
            // therefore already false when presenters hear of the outage. A null msgcontent throws
            // here and the catch logs it.
            if (flow == 63)
                PresenterCenter.getInstance().notifyDeviceOffline(msgcontent.getImei());
        } catch (Exception e) {
            Logger.log("PushModel", "analyzeMessage Exception = " + e.toString());
        }

    }

    /**
     * The version code goes in the value slot as a decimal string, so 1 becomes "1".
     */
    public void sendVersionQuery(int versionCode) {
        String head = MessageUtils.formatDate(10, 0, 20);
        MsgContent content = buildMsgContent(String.valueOf(versionCode), "", 0.0D, 0.0D, "", "", "");
        sendMessage(MessageUtils.toMessageObjectJson(head, content));

        Logger.log("PushModel", "---------------------------------------10 head = " + head + "; content = " + content);

    }

    /**
     * Copies the query's imei, start time and end time into their slots. A null queryInfo throws
     * before anything is queued.
     */
    public void sendQuery(QueryInfo queryInfo) {
        String head = MessageUtils.formatDate(5, 0, 20);
        MsgContent msgcontent = buildMsgContent("", queryInfo.getImei(), 0.0D, 0.0D, "", queryInfo.getStartTime(), queryInfo.getEndTime());
        sendMessage(MessageUtils.toMessageObjectJson(head, msgcontent));
        Logger.log("PushModel", "---------------------------------------5  head = " + head + "; content = " + msgcontent);
    }


    public void requestDeviceData(String imei) {
        String head = MessageUtils.formatDate(17, 0, 10);
        MsgContent msgcontent = buildMsgContent("", imei, 0.0D, 0.0D, "", "", "");
        sendMessage(MessageUtils.toMessageObjectJson(head, msgcontent));

        Logger.log("PushModel", "---------------------------------------17  head = " + head + "; content = " + msgcontent);
    }

    /**
     * Longitude goes before latitude, matching the constructor's order; swapping them would send
     * the coordinates reversed.
     */
    public void sendLocation(String imei, LatLng latlng) {
        String head = MessageUtils.formatDate(4, 0, 12);
        MsgContent msgcontent = buildMsgContent("", imei, latlng.longitude, latlng.latitude, "", "", "");
        sendMessage(MessageUtils.toMessageObjectJson(head, msgcontent));
        Logger.log("PushModel", "---------------------------------------4  head = " + head + "; content = " + msgcontent);
    }

    /**
     * status fills the value slot and user_id the imei slot. The header arguments match those of
     * sendBacklightOff.
     */
    public void sendBacklight(String user_id, String status) {
        String head = MessageUtils.formatDate(2, 0, 10);
        MsgContent msgcontent = buildMsgContent(status, user_id, 0.0D, 0.0D, "", "", "");
        sendMessage(MessageUtils.toMessageObjectJson(head, msgcontent));
        Logger.log("PushModel", "ControlBacklit head = " + head);
    }

    /**
     * Analysis runs synchronously on the caller's thread, not on the worker thread used for posts.
     */
    public void onMessage(String message) {
        analyzeTempMessage(message);
    }

    public void onNetWorkChanged(boolean isActive) {

        // The service is looked up twice. A null result skips the notification, but the change is
        // still logged.
        if (getGetuiService() != null)
            getGetuiService().onNetworkChanged(isActive);

        Logger.log("PushModel", "onNetWorkChanged isActive = " + isActive);
    }

    public void sendRemoteVideo(boolean open, String imei) {
        // open true gives subType 0 and false gives 1, so closing video for an imei sends
        // formatDate(12, 1, 12).
        int subType = 0;
        if (open)
            subType = 0;
        else
            subType = 1;
        Logger.log("PushModel", "ControlRemoteVideo open = " + open + "; state = " + subType);
        String head = MessageUtils.formatDate(12, subType, 12);
        MsgContent msgcontent = buildMsgContent("", imei, 0.0D, 0.0D, "", "", "");
        Logger.log("PushModel", "---------------------------------------12  head = " + head + "; content = " + msgcontent);
        sendMessage(MessageUtils.toMessageObjectJson(head, msgcontent));

    }

    /**
     * Every MsgContent slot is empty except the stored client id and the device id.
     */
    public void sendBoundDeviceQuery() {
        String head = MessageUtils.formatDate(11, 0, 20);
        MsgContent msgcontent = buildMsgContent("", "", 0.0D, 0.0D, "", "", "");
        sendMessage(MessageUtils.toMessageObjectJson(head, msgcontent));
        Logger.log("PushModel", "---------------------------------------11  head = " + head + "; content = " + msgcontent);
    }

    /**
     * Calls the constructor directly. Here the argument fills the clientId slot and the imei slot
     * is empty, unlike buildMsgContent.
     */
    public void sendPushRegistration(String clientId) {
        String head = MessageUtils.formatDate(15, 0, 20);
        String deviceId = CarAssistantApplication.deviceId;
        MsgContent msgcontent = new MsgContent("", clientId, "", deviceId, 0.0D, 0.0D, "", 0.0F, "", "");
        sendMessage(MessageUtils.toMessageObjectJson(head, msgcontent));
        Logger.log("PushModel", "---------------------------------------15  head = " + head + "; content = " + msgcontent);
    }

    /**
     * Goes through WebDataModel rather than the worker-thread queue. The imei travels in the value
     * slot, as built by buildBindMessage.
     */
    public void bindDevice(String imei) {
        WebDataModel.getInstance().sendBindDevice(buildBindMessage(imei));
        Logger.log("PushModel", "bindDevice userId = " + imei);
    }

    /**
     * Builds the message without sending it. The last header field is 20 here, where sendCarQuery
     * uses 10.
     */
    public String buildCarQuery(String imei) {

        String head = MessageUtils.formatDate(1, 0, 20);
        MsgContent msgcontent = buildMsgContent("", imei, 0.0D, 0.0D, "", "", "");
        Logger.log("PushModel", "---------------------------------------1  head = " + head + "; content = " + msgcontent);
        return MessageUtils.toMessageObjectJson(head, msgcontent);
    }

    public void sendUnbind(String imei) {
        String head = MessageUtils.formatDate(7, 0, 12);
        MsgContent msgcontent = buildMsgContent("", imei, 0.0D, 0.0D, "", "", "");
        sendMessage(MessageUtils.toMessageObjectJson(head, msgcontent));

        Logger.log("PushModel", "---------------------------------------7  head = " + head + "; content = " + msgcontent);
    }

    public void sendCarQuery(String imei) {
        String head = MessageUtils.formatDate(1, 0, 10);
        MsgContent msgcontent = buildMsgContent("", imei, 0.0D, 0.0D, "", "", "");
        sendMessage(MessageUtils.toMessageObjectJson(head, msgcontent));
        Logger.log("PushModel", "---------------------------------------1  head = " + head + "; content = " + msgcontent);
    }

    /**
     * Header arguments 3, 0, 20, with only the imei set besides the stored ids.
     */
    public void sendPositionQuery(String imei) {
        String head = MessageUtils.formatDate(3, 0, 20);
        MsgContent msgcontent = buildMsgContent("", imei, 0.0D, 0.0D, "", "", "");
        sendMessage(MessageUtils.toMessageObjectJson(head, msgcontent));

        Logger.log("PushModel", "---------------------------------------3  head = " + head + "; content = " + msgcontent);
    }

    /**
     * Unlike sendBacklight, no MsgContent is built; null is passed as content, so no client,
     * device or imei fields are prepared.
     */
    public void sendBacklightOff(String level) {
        String head = MessageUtils.formatDate(2, 0, 10);
        sendMessage(MessageUtils.toMessageObjectJson(head, null));
        Logger.log("PushModel", "ControlBacklit head = " + head);
    }




}
