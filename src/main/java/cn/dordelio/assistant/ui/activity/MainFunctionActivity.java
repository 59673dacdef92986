/*
 * Runs the screen for one device: four pages in one layout switched by showPage, an AMap view with
 * car, phone and search markers, and a remote video player. DeviceDetailPresenter is built in
 * onCreate and answers through CarMapView. Callbacks that touch views are posted to uiHandler as
 * numbered messages, while playback setup is queued to a separate play thread as message 0. A
 * video request starts a two-minute timer; a prepared player cancels it and starts a three-minute
 * one. Closing stops the player, tells the presenter, and uses closingFlag to block new requests
 * while the close is shown. Lifecycle calls are forwarded to the map view and the presenter, and
 * onDestroy undoes what onCreate set up.
 */
package cn.dordelio.assistant.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.DeviceBindModel;
import cn.dordelio.assistant.presenter.DeviceDetailPresenter;
import cn.dordelio.assistant.ui.callback.CarMapView;
import cn.dordelio.assistant.ui.database.PoiDao;
import cn.dordelio.assistant.ui.entity.CarInfo;
import cn.dordelio.assistant.ui.entity.CarPosInfo;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.entity.PoiBean;
import cn.dordelio.assistant.ui.entity.SearchInfo;
import cn.dordelio.assistant.utils.ActivityStack;
import cn.dordelio.assistant.utils.AlertHelper;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.RenameDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.io.IOException;

/**
 * Main screen of one device, opened with its IMEI in the "IMEI" extra: map, car state with the
 * remote video, travel track and "me" pages, switched by the bottom tabs. DeviceDetailPresenter
 * drives it through CarMapView; callbacks that may come from other threads go through uiHandler.
 */
public class MainFunctionActivity extends BaseFragmentActivity implements CarMapView, View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "MainFunctionActivity";
    /** How long the video area says "closing" before it is idle again. */
    private static final int CLOSE_DELAY_MS = 1500;

    /**
     * Map taken from mapView in onCreate; every marker and camera move on this screen goes through
     * it.
     */
    AMap aMap;
    /**
     * Only one search marker exists at a time: showSearchResult removes the old one before adding
     * the next.
     */
    Marker searchMarker;
    MarkerOptions markerOptions;
    TextView naviSearchText;
    /**
     * Place that the favourite and send-to-car buttons act on; while it is null both buttons only
     * toast no_select_address.
     */
    PoiBean currentPoi;
    DeviceDetailPresenter carPresenter;
    ImageView powerImage;
    SurfaceHolder surfaceHolder;
    /**
     * Size from the last onVideoSizeChanged; both fields are written before message 10 is sent, so
     * its handler sees the new values.
     */
    int videoWidth;
    int videoHeight;
    /**
     * Set when a URL is handed to the play thread.
     */
    boolean playRequestFlag;
    /**
     * PLAYER_PREPARED from onPrepared until stopVideo sets it back to PLAYER_IDLE.
     */
    PlayerState playerStatus = PlayerState.PLAYER_IDLE;
    /**
     * True from the start of a close: repeat closes return at once, video taps are ignored, and
     * the transition text reads closing instead of loading.
     */
    boolean closingFlag;
    ProgressBar trackProgressBar;
    /**
     * Numbered messages sent here (2, 3, 5, 6, 7, 9 and 10) carry callbacks from the presenter and
     * the player back to the screen.
     */
    Handler uiHandler = new MainMessageHandler(this);
    String imei;
    TextView carNameText;
    TextView remarkNoteText;
    /**
     * At most one player exists: playVideo releases the old one through stopVideo before creating
     * another.
     */
    private MediaPlayer mediaPlayer;

    Marker carMarker;
    Marker locationMarker;
    private TextureMapView mapView;
    /**
     * The order fixes the showPage indices: 0 navigation map, 1 anti-theft position, 2 travel
     * track, 3 set-up.
     */
    private View[] pages;
    private View defaultVideoLayout;
    private View transitionLayout;
    private View transitionProgress;
    private TextView transitionInfo;
    private TextView nameText;
    private TextView deviceStateText;
    private TextView safeText;
    private TextView updateTimeText;
    private TextView voltageText;
    private TextView positionText;
    private TextView positionTimeText;
    /** The "value" extra of the car-condition screen; a negative value reads as no voltage. */
    private String voltageValue = "-1";
    /**
     * Looper thread that runs playVideo, so player setup stays off the main thread; it is quit in
     * onDestroy.
     */
    private HandlerThread playThread;
    private Handler playHandler;
    /**
     * Load limit, started by showVideoLoading and cancelled on prepare, on failure or on close.
     */
    private CountDownTimer twoMinuteTimer;
    /**
     * Play limit, started when the player is prepared and cancelled on close.
     */
    private CountDownTimer threeMinuteTimer;
    private BroadcastReceiver searchResultReceiver;
    /**
     * Held so that a later call with false dismisses the same dialog.
     */
    private ProgressDialog unbindDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Read before initViews, which writes this IMEI into the bind text.
        imei = getIntent().getStringExtra("IMEI");
        mapView = (TextureMapView) findViewById(R.id.map_view);
        // The map view needs the activity's lifecycle calls: onCreate comes before getMap, and the
        // others are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnPOIClickListener(new PoiClickListener(this));
        initViews();

        WebView trackWebView = (WebView) findViewById(R.id.track_web_view);
        trackWebView.setWebChromeClient(new PlayerWebChromeClient(this));
        trackWebView.setWebViewClient(new PlayerWebViewClient(this));

        // The thread must be started before getLooper can hand back a looper to build playHandler
        // on.
        playThread = new HandlerThread("play");
        playThread.start();
        playHandler = new PlayHandler(this, playThread.getLooper());
        // Both timers tick every second; 120000 ms gives the two-minute load limit and 180000 ms
        // the three-minute play limit.
        twoMinuteTimer = new TwoMinuteTimer(this, 120000, 1000);
        threeMinuteTimer = new ThreeMinuteTimer(this, 180000, 1000);

        // Kept for the whole life of the screen: the search screens send it while they are on top.
        searchResultReceiver = new SearchResultReceiver(this);
        IntentFilter filter = new IntentFilter("SEND_LOCATION");
        // From Android 13 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(searchResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(searchResultReceiver, filter);
        }

        // The listener and both IMEIs are set before onAttach.
        carPresenter = new DeviceDetailPresenter();
        carPresenter.setListener(this);
        carPresenter.setCurImei(imei);
        // The car poll asks the server for this device.
        carPresenter.setPollImei(imei);
        carPresenter.onAttach();
    }

    private void initViews() {
        pages = new View[] {findViewById(R.id.nav_location_page), findViewById(R.id.antitheft_positoin_page),
                findViewById(R.id.travel_track_page), findViewById(R.id.set_up_page)};
        naviSearchText = (TextView) findViewById(R.id.navi_search_text);
        surfaceHolder = ((SurfaceView) findViewById(R.id.video_view)).getHolder();
        defaultVideoLayout = findViewById(R.id.default_remote_video_layout);
        transitionLayout = findViewById(R.id.view_transition);
        transitionProgress = findViewById(R.id.pro_bar);
        transitionInfo = (TextView) findViewById(R.id.transition_info);
        nameText = (TextView) findViewById(R.id.state_text);
        deviceStateText = (TextView) findViewById(R.id.text_device_state);
        safeText = (TextView) findViewById(R.id.text_car_contion_station);
        updateTimeText = (TextView) findViewById(R.id.text_safe_state_time);
        voltageText = (TextView) findViewById(R.id.text_car_voltage);
        positionText = (TextView) findViewById(R.id.text_car_specific_position);
        positionTimeText = (TextView) findViewById(R.id.text_position_time);
        carNameText = (TextView) findViewById(R.id.text_car_name);
        remarkNoteText = (TextView) findViewById(R.id.text_remark_note);
        ((TextView) findViewById(R.id.text_bind)).setText(imei);
        trackProgressBar = (ProgressBar) findViewById(R.id.track_progress_bar);
        // Each id here gets this activity as its click listener; a case added to onClick but not
        // to this list never fires.
        int[] buttons = {R.id.location_navigation, R.id.antitheft_position, R.id.travel_track, R.id.set_up,
                R.id.navi_search, R.id.favorites_layout, R.id.map_favorites_layout, R.id.navi_phone_layout,
                R.id.locate_map, R.id.btn_map_view, R.id.btn_car_contion, R.id.img_video_control, R.id.video_view,
                R.id.view_transition, R.id.text_modify, R.id.text_unbind};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Example: showPage(2) makes the travel-track page visible and sets the other three to GONE;
     * an index outside 0–3 hides all four.
     */
    private void showPage(int index) {
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_navigation:
                showPage(0);
                break;
            case R.id.antitheft_position:
                showPage(1);
                break;
            case R.id.travel_track:
                showPage(2);
                break;
            case R.id.set_up:
                showPage(3);
                break;
            case R.id.navi_search:
                startActivity(new Intent(this, PoiSerachActivity.class));
                break;
            case R.id.favorites_layout:
                startActivity(new Intent(this, FavoritesActivity.class));
                break;
            case R.id.map_favorites_layout:
                // The destination is kept in the favourites.
                if (currentPoi == null) {
                    showToast(R.string.no_select_address);
                } else {
                    showToast(new PoiDao(this).insertFavorite(currentPoi) ? R.string.collect_success
                            : R.string.collect_unsuccess);
                }
                break;
            case R.id.navi_phone_layout:
                // The destination goes to the car: a POI tapped on the map or a place picked in search.
                if (currentPoi == null) {
                    showToast(R.string.no_select_address);
                } else {
                    carPresenter.navigateTo(new LatLng(currentPoi.getLatitude(), currentPoi.getLongitude()));
                }
                break;
            case R.id.locate_map:
                carPresenter.showPhoneLocation();
                break;
            case R.id.btn_map_view:
                carPresenter.showCarLocation();
                break;
            case R.id.btn_car_contion:
                // The car-condition screen gets the IMEI and the last voltage string, which is
                // "-1" until device info has brought one.
                Intent intent = new Intent(this, CarContionActivity.class);
                intent.putExtra("IMEI", imei);
                intent.putExtra("value", voltageValue);
                startActivity(intent);
                break;
            case R.id.img_video_control:
                // No new request while the last video is still closing.
                if (!closingFlag) {
                    // Loading is flagged on the presenter before openRemoteVideo asks the device
                    // for the stream.
                    carPresenter.setLoadingVideo(true);
                    carPresenter.openRemoteVideo();
                }
                break;
            case R.id.video_view:
            case R.id.view_transition:
                showDefaultRemoteVideoLayout();
                break;
            case R.id.text_modify:
                RenameDialog renameDialog = new RenameDialog(this);
                renameDialog.show();
                renameDialog.setListener(new CarNameEditCallback(this, renameDialog));
                break;
            case R.id.text_unbind:
                Dialog dialog = new Dialog(this, R.style.NewVersionDialogStyle);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_remove_bind, null);
                view.findViewById(R.id.dialog_remove_ok_button).setOnClickListener(new ConfirmClickListener(this, dialog));
                view.findViewById(R.id.dialog_remove_cancel_button).setOnClickListener(new DismissClickListener(this, dialog));
                dialog.setContentView(view);
                dialog.show();
                break;
        }
    }

    void showLoadVideoFailedLayout(int code) {
        Logger.d(TAG, "showLoadVideoFailedLayout code = " + code);
        // The two-minute timer is cancelled so that a failure is not followed by a time-out later;
        // the spinner goes but the transition layer stays, and a tap on it closes the video.
        twoMinuteTimer.cancel();
        defaultVideoLayout.setVisibility(View.GONE);
        transitionLayout.setVisibility(View.VISIBLE);
        transitionProgress.setVisibility(View.GONE);
        // 256 is the phone's own two-minute time-out; other codes come from the device.
        transitionInfo.setText(code == 256 ? R.string.play_remote_video_open_timeout : R.string.play_remote_video_failed);
    }

    /**
     * Closes the remote video (a tap on it, or the three-minute limit): the player stops, the device
     * is told (type-12 off), and the video area says "closing" until DelayedInitRunnable idles it.
     */
    void showDefaultRemoteVideoLayout() {
        if (closingFlag) {
            return;
        }
        closingFlag = true;
        twoMinuteTimer.cancel();
        threeMinuteTimer.cancel();
        // Drops a URL that is queued on the play thread as message 0 but not yet played, so no
        // stream can start after the close.
        playHandler.removeMessages(0);
        // The player is released before the device is told to stop, and the presenter's loading
        // flag is cleared first.
        stopVideo();
        carPresenter.setLoadingVideo(false);
        carPresenter.closeRemoteVideo();
        // closingFlag is already true at this point, so the transition shows the closing text
        // rather than loading.
        showTransitionRemoteVideoLayout();
        // After CLOSE_DELAY_MS (1.5 s) DelayedInitRunnable runs on uiHandler;
        // removeCallbacksAndMessages in onDestroy drops it if the screen goes first.
        uiHandler.postDelayed(new DelayedInitRunnable(this), CLOSE_DELAY_MS);
    }

    /**
     * The player is prepared: the layers over the surface go, and the three-minute limit starts.
     */
    void showRemoteVideoLayout() {
        twoMinuteTimer.cancel();
        // start restarts the countdown from the full 180 s, so each prepared stream gets its own
        // limit.
        threeMinuteTimer.start();
        defaultVideoLayout.setVisibility(View.GONE);
        transitionLayout.setVisibility(View.GONE);
    }

    void showTransitionRemoteVideoLayout() {
        defaultVideoLayout.setVisibility(View.GONE);
        transitionLayout.setVisibility(View.VISIBLE);
        transitionProgress.setVisibility(View.VISIBLE);
        // Example: during a close (closingFlag true) it reads closeing; for a new request it reads
        // play_remote_video_loading.
        transitionInfo.setText(closingFlag ? R.string.closeing : R.string.play_remote_video_loading);
    }

    void updateDeviceInfoInUI(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        nameText.setText(deviceInfo.getDeviceName());
        carNameText.setText(deviceInfo.getDeviceName());
        remarkNoteText.setText(deviceInfo.getCarDescription());
        // As on the home page: safe or unsafe only for a stalled car.
        safeText.setText("");
        // Example: state 1 with isDeviceSafe true shows stalled and safe; state 0 shows start with
        // the safe text empty; any other value, say 2, shows unknown.
        if (deviceInfo.getDeviceState() == 0) {
            deviceStateText.setText(R.string.device_state_start);
        } else if (deviceInfo.getDeviceState() == 1) {
            deviceStateText.setText(R.string.device_state_stalled);
            safeText.setText(deviceInfo.isDeviceSafe() ? R.string.car_condition_safe : R.string.car_condition_unsafe);
        } else {
            deviceStateText.setText(R.string.device_position_unknow);
        }
        updateTimeText.setText(getString(R.string.str_update_time) + "：" + deviceInfo.getUpdateTime());
        // A missing voltage leaves both the shown text and voltageValue as they were; example:
        // "12.6" shows "12.6" followed by the voltage unit.
        if (deviceInfo.getmCarInfo() != null && deviceInfo.getmCarInfo().getVoltageValue() != null) {
            voltageValue = deviceInfo.getmCarInfo().getVoltageValue();
            voltageText.setText(voltageValue + getString(R.string.voltage_unit));
        }
    }

    /**
     * Marks the place picked in search or favourites and shows it on the map page.
     */
    void showSearchResult(SearchInfo info) {
        if (searchMarker != null) {
            searchMarker.remove();
        }
        LatLng position = new LatLng(info.getLatitude(), info.getLongitude());
        markerOptions = new MarkerOptions().position(position).title(getString(R.string.location_mark_title))
                .snippet(info.getAddress());
        searchMarker = aMap.addMarker(markerOptions);
        searchMarker.showInfoWindow();
        // changeLatLng moves the centre but keeps the current zoom.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(position));
        showPage(0);
    }

    /**
     * Video-request or closing progress off: the video area is idle again.
     */
    @Override
    public void hideVideoLoading() {
        defaultVideoLayout.setVisibility(View.VISIBLE);
        transitionLayout.setVisibility(View.GONE);
    }

    /**
     * A video was requested: "loading" until a URL plays, for two minutes at most.
     */
    @Override
    public void showVideoLoading() {
        // Message 6 carries no data; the timer starts along with it, so a URL has 120 s to arrive.
        uiHandler.sendEmptyMessage(6);
        twoMinuteTimer.start();
    }

    void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * May be called from any thread: the toast goes through the UI handler (message 7).
     */
    @Override
    public void postToast(int resId) {
        // resId travels in arg1; arg2 is unused.
        uiHandler.obtainMessage(7, resId, 0).sendToTarget();
    }

    @Override
    public void showLowVoltageAlert(CarInfo carInfo) {
        // The low-voltage alert, as on the home page, only while this screen is on top.
        if (ActivityStack.getInstance().currentActivity() == this) {
            String carName = DeviceBindModel.getInstance().getDeviceInfo(carInfo.getImei()).getDeviceName();
            AlertHelper.showAlert(carName + getString(R.string.low_voltage_warning), carInfo.getImei(), this);
        }
    }

    @Override
    public void showMapPage() {
        showPage(0);
    }

    @Override
    public void showCarPosition(CarPosInfo carPosInfo) {
        setCarMarker(carPosInfo);
        // Zoom 16 is set here only; updateCarPosition later moves just the marker.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(carMarker.getPosition(), 16));
        // The new marker travels as obj of message 2.
        uiHandler.obtainMessage(2, carMarker).sendToTarget();
    }

    @Override
    public void updateCarPosition(CarPosInfo carPosInfo) {
        if (carPosInfo == null) {
            return;
        }
        // Unlike showCarPosition the camera stays put, so the map is not pulled back to the car on
        // each update.
        setCarMarker(carPosInfo);
        positionText.setText(carPosInfo.getAddress());
        positionTimeText.setText(carPosInfo.getUpdateTime());
    }

    /**
     * The car's marker, at its last position, with the address and time in its info window.
     */
    private void setCarMarker(CarPosInfo carPosInfo) {
        // Removing the old marker first keeps a single car marker on the map.
        if (carMarker != null) {
            carMarker.remove();
        }
        carMarker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(carPosInfo.getLatitude(), carPosInfo.getLongitude()))
                .title(carPosInfo.getAddress()).snippet(carPosInfo.getUpdateTime()));
    }

    /**
     * The phone's position (none before the first fix).
     */
    @Override
    public void showLocation(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        if (locationMarker != null) {
            locationMarker.remove();
        }
        locationMarker = aMap.addMarker(new MarkerOptions().position(latLng));
        // The camera follows the phone at the current zoom.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void setTrafficVisible(boolean visible) {
    }

    @Override
    public void showDeviceInfo(DeviceInfo deviceInfo) {
        // Posted as message 5 so that the view update runs through uiHandler whichever thread
        // calls.
        uiHandler.obtainMessage(5, deviceInfo).sendToTarget();
    }

    @Override
    public void onDeviceUnbound() {
        finish();
    }

    /**
     * Video state from the device: 3 is a failure, its code in stateType (message 9).
     */
    @Override
    public void showVideoState(int state, int stateType) {
        // Other states are not handled here; only failure reaches the screen, as message 9 with
        // the code in arg1.
        if (state == 3) {
            uiHandler.obtainMessage(9, stateType, 0).sendToTarget();
        }
    }

    @Override
    public void zoomOut() {
        aMap.moveCamera(CameraUpdateFactory.zoomOut());
    }

    /**
     * The video URL arrived: it plays on the play thread.
     */
    @Override
    public void startVideo(String url) {
        playRequestFlag = true;
        // The URL is obj of message 0, the same message that showDefaultRemoteVideoLayout removes.
        playHandler.obtainMessage(0, url).sendToTarget();
    }

    /**
     * The unbind is under way, or over.
     */
    @Override
    public void setUnbindProgressVisible(boolean visible) {
        if (visible) {
            // Indeterminate and cancelable, so the back key can dismiss it as well.
            unbindDialog = ProgressDialog.show(this, null, getString(R.string.unbinging), true, true);
        } else if (unbindDialog != null) {
            unbindDialog.dismiss();
        }
    }

    /**
     * Runs on the play thread: opens the URL on the video surface and starts it once prepared.
     */
    void playVideo(String path) {
        // Any earlier player is released first, so at most one exists.
        stopVideo();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once; onPrepared starts playback later.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On IOException the failure is only logged and the new player stays unprepared; a
            // later stopVideo still releases it.
            Logger.error(TAG, "playVideo IOException = " + e.toString());
        }
    }

    void stopVideo() {
        if (mediaPlayer != null) {
            // release frees the player; nulling the field makes a second call do nothing but reset
            // the status.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playerStatus = PlayerState.PLAYER_IDLE;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Runs on the looper of the play thread, where the player was created, so the layout
        // change is sent as message 3.
        playerStatus = PlayerState.PLAYER_PREPARED;
        mp.start();
        uiHandler.sendEmptyMessage(3);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        uiHandler.sendEmptyMessage(10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        carPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        carPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        carPresenter.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its state into the bundle that onCreate later passes back to it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first so that no callbacks arrive while the rest is torn down.
        carPresenter.onDetach();
        // Pairs with the registration in onCreate; the receiver was kept for the whole life of the
        // screen.
        unregisterReceiver(searchResultReceiver);
        // Cancelled so that no tick or finish of either timer reaches a destroyed screen.
        twoMinuteTimer.cancel();
        threeMinuteTimer.cancel();
        // null removes every pending message and runnable, including the delayed close.
        uiHandler.removeCallbacksAndMessages(null);
        stopVideo();
        // quit stops the play looper; play messages not yet handled are dropped.
        playThread.quit();
        mapView.onDestroy();
        super.onDestroy();
    }
}
