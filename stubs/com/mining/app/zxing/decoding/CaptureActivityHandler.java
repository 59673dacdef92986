package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.dordelio.assistant.ui.activity.MipcaActivityCapture;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the zxing scanner sample's CaptureActivityHandler: the decode loop of the capture
 * activity, on the main thread. It takes the camera's preview frame, decodes it with zxing core
 * and gives the first result to the activity's handleDecode; while a frame holds no code it tries
 * the next frame after RETRY_DELAY_MS. decodeFormats (BarcodeFormat values) and characterSet
 * narrow the decoding when not null.
 */
public final class CaptureActivityHandler extends Handler {
    private static final int MSG_DECODE = 1;
    private static final long RETRY_DELAY_MS = 500;

    private final MipcaActivityCapture activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, new Vector<BarcodeFormat>(decodeFormats));
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        activity.drawViewfinder();
        sendEmptyMessage(MSG_DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != MSG_DECODE || !running) {
            return;
        }
        Bitmap frame = CameraManager.get().getFrame();
        Result result = frame == null ? null : decode(frame);
        if (result != null) {
            running = false;
            activity.handleDecode(result, frame);
        } else {
            sendEmptyMessageDelayed(MSG_DECODE, RETRY_DELAY_MS);
        }
    }

    private Result decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** Stops the loop; no frame is decoded after this returns. */
    public void quitSynchronously() {
        running = false;
        removeMessages(MSG_DECODE);
    }
}
