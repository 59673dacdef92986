/*
 * Opens the camera to scan a code and binds the decoded text as a device through DeviceBindModel.
 * The camera starts only once the activity is resumed and the preview surface exists. onResume
 * opens it directly if a surface is already known; otherwise it registers for surfaceCreated,
 * which opens it. onPause stops the CaptureActivityHandler and closes the camera driver.
 * handleDecode receives the zxing Result, vibrates, stores the text and bitmap as the activity
 * result, starts binding and then finishes.
 */
package cn.dordelio.assistant.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.device.DeviceBindModel;
import cn.dordelio.assistant.utils.Logger;

import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback {

    private static final String LOG_TAG = "MipcaActivityCapture";
    /**
     * Created only after the camera driver opens, and set to null again in onPause.
     * getCaptureHandler therefore returns null while paused or after the camera fails to open.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. It lets onResume tell whether it can open
     * the camera now or must wait for the surface.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private static final long VIBRATE_DURATION_MS = 200L;
    private View upLineView;
    private ImageView refreshButton;
    private TextView titleText;
    /**
     * Read from the "FIRST_START" extra, defaulting to true. It is only logged, because
     * handleDecode finishes on both branches.
     */
    private boolean isFirstStart = true;
    private Vector decodeFormats;
    private String characterSet;

    @Override
    public void onCreate(Bundle icicle) {

        super.onCreate(icicle);

        setContentView(R.layout.activity_capture);

        // Must run before any CameraManager.get() call in onResume and onPause.
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        upLineView = findViewById(R.id.up_line_view);
        // Tapping the top bar closes the scanner.
        upLineView.setOnClickListener(new FinishClickListener(this));
        refreshButton = (ImageView)findViewById(R.id.refresh);
        refreshButton.setVisibility(View.GONE);
        titleText = (TextView)findViewById(R.id.text_top_title);
        titleText.setText(getResources().getString(R.string.bind_device));
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        isFirstStart = getIntent().getBooleanExtra("FIRST_START",true);
        Logger.debug(LOG_TAG,"oncreate isFirstStart = " + isFirstStart);
    }

    /**
     * If the camera fails to open, this returns before creating the handler, so no decoding runs.
     * An IOException is only logged; a RuntimeException also shows a toast. The null check keeps a
     * second call from creating a second handler.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            Logger.error(LOG_TAG, "initCamera IOException = " + ioe.toString());
            return;
        } catch (RuntimeException e) {
            Toast.makeText(this, getResources().getString(R.string.camera_open_failed), Toast.LENGTH_SHORT).show();
            Logger.error(LOG_TAG, "initCamera RuntimeException = " + e.toString());
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(MipcaActivityCapture.this, decodeFormats, characterSet);
        }
    }

    @Override
    protected void onDestroy() {
        // The inactivity timer is shut down before the base class tears the activity down.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private void handleBackKey(){
        Logger.debug(LOG_TAG, "onKeyBack isFirstStart = " + isFirstStart);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back finishes the scanner directly and consumes the key, so the base class never sees
        // it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            handleBackKey();
            result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Decoding stops before closeDriver releases the camera, so the handler never works on a
        // closed camera.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When returning from pause with the surface still alive, surfaceCreated will not fire
        // again, so the camera must be opened here.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Neither field is set to anything else, so the handler is always built with null formats
        // and a null character set.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // playBeep is turned off whenever the ringer is silent or on vibrate.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeep();
        // Re-enabled on every resume. playBeepAndVibrate checks it before vibrating for
        // VIBRATE_DURATION_MS.
        vibrate = true;
        Logger.debug(LOG_TAG, "onResume");
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String result = rawResult.getText();
        // Empty text only shows a toast and sets no result, so the caller gets Android's default
        // cancelled result when the activity finishes.
        if (result.equals("")) {
            Toast.makeText(MipcaActivityCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            bundle.putParcelable("bitmap", barcode);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);

            // Binding starts after the result has been set and before the activity finishes.
            DeviceBindModel.getInstance().bindDevice(result);
        }
        Logger.debug(LOG_TAG, "handleDecode isFirstStart = " + isFirstStart);
        if(!isFirstStart) {
            finish();
        } else {
            finish();
        }
    }

    private void initBeep() {
    }

    private void playBeepAndVibrate() {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION_MS);
        }
    }

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new ReplayOnCompletionListener(this);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first surfaceCreated opens the camera. surfaceDestroyed resets the flag for the
        // next one.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }
}
