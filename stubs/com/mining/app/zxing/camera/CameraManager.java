package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the zxing scanner sample's CameraManager. The stand-in camera's preview frame is
 * the image file named by the Java system property "camera.frame" (a PNG or JPEG path); without
 * such a file there is no camera and openDriver throws IOException. The file is read again for
 * every frame, so a run can change what the camera sees.
 */
public final class CameraManager {
    public static final String FRAME_PROPERTY = "camera.frame";

    private static CameraManager cameraManager;

    /** The frame file while the driver is open, else null. */
    private File frameFile;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (frameFile == null) {
            String path = System.getProperty(FRAME_PROPERTY);
            if (path == null || !new File(path).isFile()) {
                throw new IOException("no camera: no preview frame file in system property " + FRAME_PROPERTY);
            }
            frameFile = new File(path);
        }
    }

    public void closeDriver() {
        frameFile = null;
    }

    /** The current preview frame, or null when the driver is closed or the file cannot be read. */
    public Bitmap getFrame() {
        File file = frameFile;
        return file == null ? null : BitmapFactory.decodeFile(file.getPath());
    }
}
