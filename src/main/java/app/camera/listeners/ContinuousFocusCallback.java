/*
 * Receives the result of a tap-to-focus started by FocusTouchListener. On failure it reloads the
 * camera parameters into the shared CameraInstance and sets continuous-video focus on them,
 * holding the instance lock.
 */
package app.camera.listeners;

import android.hardware.Camera;

import com.valledex.vintagecamera.activity.CameraActivity;
import org.wysaid.camera.CameraInstance;

public final class ContinuousFocusCallback implements Camera.AutoFocusCallback {

    public final CameraActivity activity;

    public ContinuousFocusCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        // A successful focus leaves the parameters untouched.
        if (!success) {
            CameraInstance cameraInstance = CameraInstance.getInstance();
            synchronized (cameraInstance) {
                // The device is null once the camera is released, and then nothing is done.
                Camera device = cameraInstance.mCameraDevice;
                if (device != null && (cameraInstance.mParams = device.getParameters()).getSupportedFocusModes().contains("continuous-video")) {
                    cameraInstance.mParams.setFocusMode("continuous-video");
                }
            }
        }
    }
}
