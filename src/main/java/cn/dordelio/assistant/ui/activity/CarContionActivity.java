/*
 * Shows the condition of one vehicle, identified by the IMEI extra. It has a seven-item grid
 * (door, windows, dormer, lock, headlight, trunk, voltage), a safe/unsafe label, the device name
 * as title, alert text, the update time and a timeout warning. A CarConditionPresenter fetches the
 * data and calls back through the CarInfoView methods. The car, device, alert and timeout
 * callbacks post a message to CarConditionHandler and drop any pending message of the same kind
 * first. The presenter holds this activity as listener only between onResume and onStop.
 */
package cn.dordelio.assistant.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.presenter.CarConditionPresenter;
import cn.dordelio.assistant.ui.callback.CarInfoView;
import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.CarItem;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.view.TimeProgressDialog;
import cn.dordelio.assistant.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CarContionActivity extends BaseActivity implements View.OnClickListener, CarInfoView {
    private static final String TAG = "CarContionActivity";
    private GridView gridView;
    private CarConditionAdapter adapter;
    ImageView iconView;
    TextView labelView;
    private TextView updateTimeText;
    private RelativeLayout timeOutWarnLayout;
    /**
     * A TreeMap orders entries by key string, so the "01_" to "07_" prefixes fix the order of grid
     * cells.
     */
    private Map itemMap = new TreeMap();
    /**
     * offIcons, onIcons, itemNames, itemKeys and itemValues are parallel arrays: index i describes
     * the same item in each, and all hold seven entries.
     */
    private int[] offIcons = {R.drawable.car_door_off,
            R.drawable.car_window_off, R.drawable.car_dormer_off,
            R.drawable.car_lock_off, R.drawable.car_headlight_off,
            R.drawable.car_trunck_off, R.drawable.car_volatge_off};

    private int[] onIcons = {R.drawable.car_door_on,
            R.drawable.car_window_on, R.drawable.car_dormer_on,
            R.drawable.car_lock_on, R.drawable.car_headlight_on,
            R.drawable.car_trunck_on, R.drawable.car_voltage_on};

    private String[] itemNames = {"车门", "车窗", "天窗", "车锁", "车灯", "后备箱", "电压"};
    private String[] itemKeys = {"01_door", "02_windows", "03_dormer", "04_carlock", "05_headlight",
            "06_trunk", "07_voltage"};
    /**
     * Read once from the "value" extra in onCreate and parsed as a double on every resetItems
     * call.
     */
    private String voltageValue;
    private String voltageText = "";
    /**
     * The last slot takes voltageText's initial empty value here; resetItems overwrites it with
     * the formatted voltage.
     */
    private String[] itemValues = {"", "", "", "", "", "", voltageText};
    private ImageView refreshButton;
    private ImageView backButton;
    private TextView titleText;
    private TextView backText;

    private TextView safeStatusText;
    private TextView unsafeDetailText;

    private CarConditionPresenter carInfoManager;
    private ImageView noStateImage;
    private TextView noStateText;

    private TextView operateMessageText;

    private String imei;
    private ProgressDialog loadingDialog;


    /**
     * What codes are sent to CarConditionHandler; notifyTimeout uses timeoutMsg.
     */
    static final int carInfoMsg = 1;
    static final int alertMsg = 2;
    static final int deviceMsg = 3;
    private final int timeoutMsg = 4;

    /**
     * The handler is given this activity so that posted messages can update the views.
     */
    private Handler handler = new CarConditionHandler(this);

    // States 0 and 1 keep the item with that state, state 2 removes it from the grid
    private void updateItemState(String key, int state) {
        Log.d("wfllog", " updateState  state " + state);
        // Items must already exist, so resetItems runs before any call. A state value other than
        // 0, 1 or 2 leaves the item as it was.
        switch (state) {
            case 0: {
                CarItem carItem = (CarItem) itemMap.get(key);
                carItem.setState(state);
                itemMap.put(key, carItem);
                break;
            }
            case 1: {
                CarItem carItem = (CarItem) itemMap.get(key);
                carItem.setState(state);
                itemMap.put(key, carItem);

                break;
            }
            case 2: {
                // Removing the entry drops that cell from the list that updateItems passes to the
                // adapter, so later cells move up rather than leaving a gap.
                itemMap.remove(key);
                break;
            }
        }

    }

    /**
     * setLoadingVisible is the only caller here, and it passes 3 * 1000, which is 3000, as the
     * dismiss delay.
     */
    private TimeProgressDialog createProgressDialog(
            String message, int dismissDelay) {
        TimeProgressDialog dialog = new TimeProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setDismissDelay(dismissDelay);
        return dialog;
    }

    void showDeviceName(DeviceInfo info) {
        if (null == info) return;
        String deviceName = info.getDeviceName();
        // An empty name keeps the car-condition title that bindViews set.
        if (!deviceName.equals("")) {
            titleText.setText(deviceName);
        }
    }

    void showAlertText(String info) {
        // Null and empty alerts are treated alike. They clear the detail text and hide the operate
        // message, and unsafeDetailText's visibility is left unchanged.
        if (info == null || info.equals("")) {
            unsafeDetailText.setText("");
            operateMessageText.setVisibility(View.INVISIBLE);
        } else {
            unsafeDetailText.setVisibility(View.VISIBLE);
            unsafeDetailText.setText(info);
            operateMessageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is the only place the adapter is created, so it must run (as onCreate does) before
     * updateItems calls adapter.updateItems. Later updates reuse this adapter instead of replacing
     * it.
     */
    private void refreshGrid() {
        resetItems();
        List list = new ArrayList();
        Set c = itemMap.entrySet();
        for (Iterator it = c.iterator(); it.hasNext(); ) {
            Map.Entry m = (Map.Entry) it.next();
            CarItem value = (CarItem) m.getValue();
            list.add(value);
        }
        adapter = new CarConditionAdapter(this,
                this, list);
        gridView.setAdapter(adapter);
    }

    final void displayCarInfo(CarInfo carInfo) {
        if (null == carInfo) {
            showNoState();
            return;
        }
        // Device state 3 means no state is available, state 1 shows the safety status
        if (carInfo.getDeviceState() == 3) {
            showNoState();

        } else {
            // The no-state views are cleared before the items and time are refreshed.
            noStateImage.setVisibility(View.GONE);
            noStateText.setText("");
            updateItems(carInfo);
            showUpdateTime(carInfo);
            // Any device state other than 1 and 3 still updates the grid and the time, but hides
            // the safe/unsafe label.
            if (carInfo.getDeviceState() == 1) {
                safeStatusText.setVisibility(View.VISIBLE);
                if (carInfo.isDeviceSafe()) {
                    safeStatusText.setText(R.string.car_condition_safe);
                    safeStatusText.setTextColor(getResources().getColor(R.color.car_condition_text_safe));
                } else {
                    safeStatusText.setText(R.string.car_condition_unsafe);
                    safeStatusText.setTextColor(getResources().getColor(R.color.car_condition_text_unsafe));
                }
            } else {
                safeStatusText.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Rebuilds all seven CarItems from the parallel arrays, so any state set by earlier updates is
     * discarded. The voltage text comes from voltageValue: for example "12.6" gives "：12.6 V", and
     * "-1" gives ": N/A".
     */
    private void resetItems() {
        itemMap.clear();
        if (Double.valueOf(voltageValue) < 0) {
            voltageText = ": N/A";
        } else {
            voltageText = "："
                    + voltageValue
                    + " V";
        }

        for (int i = 0; i < offIcons.length; i++) {
            // Only the voltage slot of itemValues is rewritten; the other items keep the empty
            // values from the field initialiser.
            if ("07_voltage".equals(itemKeys[i])) {
                itemValues[i] = voltageText;
            }
            CarItem carItem = new CarItem(offIcons[i], onIcons[i],
                    itemNames[i], itemValues[i]);
            Log.d("CarContionActivity", "values" + i + " =" + itemValues[i]);
            itemMap.put(itemKeys[i], carItem);
        }
    }

    /**
     * Order matters here: reset first, then apply the six reported states. The voltage item has no
     * state call and always stays as resetItems built it.
     */
    private void updateItems(CarInfo info) {


        if (null == info) return;
        List list = new ArrayList();
        resetItems();
        updateItemState("01_door",info.getCarGateState());
        updateItemState("02_windows", info.getCarWindowState());
        updateItemState("03_dormer", info.getTopWindowState());
        updateItemState("04_carlock", info.getCarLockState());
        updateItemState("05_headlight", info.getHeadLightState());
        updateItemState("06_trunk", info.getTrunkState());
        Set c = itemMap.entrySet();
        // The entries come out in key order, and an item removed with state 2 is simply absent
        // from the list.
        for (Iterator it = c.iterator(); it.hasNext(); ) {
            Map.Entry m = (Map.Entry) it.next();
            CarItem value = (CarItem) m.getValue();
            list.add(value);
        }
        adapter.updateItems(list);
    }

    private void bindViews() {
        refreshButton = (ImageView) findViewById(R.id.refresh);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.text_top_title);
        titleText.setText(R.string.car_condition);
        backText = (TextView) findViewById(R.id.back_text);
        // The back label is hidden; the back icon stays clickable.
        backText.setVisibility(View.INVISIBLE);
        safeStatusText = (TextView) findViewById(R.id.car_safe_station);
        unsafeDetailText = (TextView) findViewById(R.id.detail_unsafe);
        operateMessageText = (TextView) findViewById(R.id.operate_message);
        updateTimeText = (TextView) findViewById(R.id.tv_update_time);
        timeOutWarnLayout = (RelativeLayout) findViewById(R.id.rl_time_out_state_warn);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        noStateImage = (ImageView) findViewById(R.id.imageview_nostate);
        noStateText = (TextView) findViewById(R.id.textview_nostate);
    }

    private void showUpdateTime(CarInfo info) {
        String updateTime = info.getUpdateTime();
        if (TextUtils.isEmpty(updateTime)) {
            // Used only when no update time is supplied, on the 24-hour clock.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            updateTime = format.format(new Date());
        }
        // Shown as the update-time label, " :  ", then either the supplied time or the current
        // local time.
        updateTimeText.setText(getResources().getString(R.string.str_update_time) + " :  " + updateTime);
    }

    /**
     * The grid itself is left as it was; only the no-state views and the safety label change.
     */
    private void showNoState() {
        noStateImage.setVisibility(View.VISIBLE);
        noStateText.setText(R.string.nostate);
        safeStatusText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateCarInfo(CarInfo carInfo) {
    }

    @Override
    public void close() {
        finish();
    }

    // 0 hides the timeout warning, 1 shows it
    @Override
    public void showTimeoutWarning(int status) {
        // Any status other than 0 or 1 leaves the warning's visibility unchanged.
        switch (status) {
            case 0:
                timeOutWarnLayout.setVisibility(View.GONE);
                return;
            case 1:
                timeOutWarnLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showToast(int resId, int duration) {
        Toast.makeText(this, getResources().getString(resId), duration).show();
    }

    @Override
    public void showCarInfo(CarInfo carInfo) {
        // Only the newest car info waits in the queue. A null carInfo is posted too, unlike the
        // device and alert paths, which drop null.
        handler.removeMessages(carInfoMsg);
        handler.sendMessage(handler.obtainMessage(carInfoMsg, carInfo));
    }

    @Override
    public void showDeviceInfo(DeviceInfo deviceInfo) {
        Logger.log(TAG, "updateDeviceInfo info = " + deviceInfo);
        if (null != deviceInfo) {
            handler.removeMessages(deviceMsg);
            handler.sendMessage(handler.obtainMessage(deviceMsg, deviceInfo));
        }
    }

    @Override
    public void showAlertInfo(String alarmInfo) {
        Logger.log(TAG, "updateAlertInfo info = " + alarmInfo);
        if (null != alarmInfo) {
            handler.removeMessages(alertMsg);
            handler.sendMessage(handler.obtainMessage(alertMsg, alarmInfo));
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // The dialog is created on first use and reused after that. Hiding before it exists does
        // nothing.
        if (visible) {
            if (null == loadingDialog)
                loadingDialog = createProgressDialog(getResources().getString(R.string.loading), 3 * 1000);
            loadingDialog.show();
        } else {
            if (null != loadingDialog) {
                loadingDialog.cancel();
            }
        }
    }

    @Override
    public void notifyTimeout() {
        // The timeout message carries no object, only its code.
        handler.removeMessages(timeoutMsg);
        handler.sendMessage(handler.obtainMessage(timeoutMsg));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh:
                // The refresh is only requested here; its results come back through the
                // CarInfoView callbacks.
                carInfoManager.refresh();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_conditon);
        // Views are bound first, because refreshGrid and the callbacks write into them.
        bindViews();
        imei = getIntent().getStringExtra("IMEI");
        voltageValue=getIntent().getStringExtra("value");
        Log.d("CarContionActivity","voltageValue"+voltageValue);
        // A missing extra gives -1, which means there is no notification to cancel. The presenter
        // is attached before it is asked to cancel one.
        int notificationId = getIntent().getIntExtra("notificationId", -1);
        carInfoManager = new CarConditionPresenter();
        carInfoManager.setCurImei(imei);
        carInfoManager.onAttach();
        if (notificationId != -1) {
            carInfoManager.cancelNotification(notificationId);
        }
        gridView = (GridView) findViewById(R.id.gridview);
        // gridView is found just before this call, because refreshGrid sets the adapter on it.
        refreshGrid();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        carInfoManager.onDetach();
    }

    @Override
    protected void onPause() {
        super.onPause();
        carInfoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set before the presenter resumes, so callbacks made during resume reach
        // this screen.
        carInfoManager.setListener(this);
        carInfoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The listener is cleared before the presenter stops, so nothing is delivered to a stopped
        // screen.
        carInfoManager.setListener(null);
        carInfoManager.onStop();
    }
}
