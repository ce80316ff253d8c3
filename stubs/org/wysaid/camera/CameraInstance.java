// Stand-in for the GL camera library's camera singleton: opens and releases
// android.hardware.Camera and keeps the sizes and parameters the app reads and writes.
package org.wysaid.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.util.Comparator;

public class CameraInstance {

    private static final CameraInstance instance = new CameraInstance();

    /** Orders sizes largest area first. */
    public final Comparator<Camera.Size> comparerBigger = (s1, s2) -> s2.width * s2.height - s1.width * s1.height;
    /** The open camera, or null. */
    public Camera mCameraDevice;
    /** The parameters last applied to mCameraDevice. */
    public Camera.Parameters mParams;
    /** Picture height and width. */
    public int mPictureHeight, mPictureWidth;
    /** Preferred preview width and height. */
    public int mPreferPreviewWidth, mPreferPreviewHeight;

    public static CameraInstance getInstance() {
        return instance;
    }

    /** The open camera's parameters, or null when no camera is open. */
    public synchronized Camera.Parameters getParams() {
        return mCameraDevice == null ? null : mCameraDevice.getParameters();
    }

    /**
     * Opens the first camera facing back (or front) and starts its preview; any camera still open
     * is released first. Without the camera permission, or when the device refuses, mCameraDevice stays null.
     */
    public synchronized void open(Context context, boolean back) {
        stopCamera();
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        int facing = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int n = Camera.getNumberOfCameras() - 1; n >= 0; n--) {
            Camera.getCameraInfo(n, info);
            if (info.facing == facing) {
                id = n;
            }
        }
        try {
            mCameraDevice = Camera.open(id);
            mParams = mCameraDevice.getParameters();
            mCameraDevice.startPreview();
        } catch (RuntimeException e) {
            mCameraDevice = null;
            mParams = null;
        }
    }

    /** Stops the preview and releases the camera. */
    public synchronized void stopCamera() {
        if (mCameraDevice != null) {
            mCameraDevice.stopPreview();
            mCameraDevice.release();
            mCameraDevice = null;
            mParams = null;
        }
    }
}
