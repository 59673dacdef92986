package cn.dordelio.assistant.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.dordelio.assistant.presenter.DeviceDetailPresenter;
import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.ui.entity.PoiBean;
import cn.dordelio.assistant.ui.entity.SearchInfo;
import cn.dordelio.assistant.utils.Logger;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.io.IOException;

/**
 * Main screen of one device, opened with its IMEI in the "IMEI" extra: map, car state, remote
 * video, travel track and "me" pages. The screen itself (layout, map, pages, presenter wiring) is
 * not built yet, so the methods that only change it are still empty.
 */
public class MainFunctionActivity extends BaseFragmentActivity implements MediaPlayer.OnPreparedListener {

    private static final String TAG = "MainFunctionActivity";

    AMap aMap;
    Marker searchMarker;
    MarkerOptions markerOptions;
    TextView naviSearchText;
    PoiBean currentPoi;
    DeviceDetailPresenter carPresenter;
    ImageView powerImage;
    SurfaceHolder surfaceHolder;
    int videoWidth;
    int videoHeight;
    boolean playRequestFlag;
    PlayerState playerStatus = PlayerState.PLAYER_IDLE;
    boolean closingFlag;
    ProgressBar trackProgressBar;
    Handler uiHandler = new MainMessageHandler(this);
    String imei;
    TextView carNameText;
    TextView remarkNoteText;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imei = getIntent().getStringExtra("IMEI");
    }

    void showLoadVideoFailedLayout(int code) {
    }

    void showDefaultRemoteVideoLayout() {
    }

    void showRemoteVideoLayout() {
    }

    void showTransitionRemoteVideoLayout() {
    }

    void updateDeviceInfoInUI(DeviceInfo deviceInfo) {
    }

    void showSearchResult(SearchInfo info) {
    }

    void startNavigation() {
    }

    void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * May be called from any thread: the toast goes through the UI handler (message 7).
     */
    void showZoom(int resId) {
        uiHandler.obtainMessage(7, resId, 0).sendToTarget();
    }

    /**
     * Runs on the play thread: opens the URL on the video surface and starts it once prepared.
     */
    void playVideo(String path) {
        stopVideo();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        try {
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Logger.error(TAG, "playVideo IOException = " + e.toString());
        }
    }

    void stopVideo() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playerStatus = PlayerState.PLAYER_IDLE;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        playerStatus = PlayerState.PLAYER_PREPARED;
        mp.start();
    }
}
