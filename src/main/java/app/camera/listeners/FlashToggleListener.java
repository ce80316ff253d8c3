/*
 * Turns the camera flash on or off from a toolbar button, and through reset forces it off. Both
 * paths go through the shared CameraInstance and lock it while its device and cached parameters
 * change. onClick flips activity.isFlashOn and the icon first. It then applies the mode only when
 * the device has a flash and the preview uses the back camera. Any refusal or failure is only
 * logged, and the flag keeps its new value.
 */
package app.camera.listeners;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import com.valledex.vintagecamera.activity.CameraActivity;

import net.mediastudio.analogcam.vintagecamera.R;

import org.wysaid.view.CameraRecordGLSurfaceView;
import org.wysaid.camera.CameraInstance;

public final class FlashToggleListener implements View.OnClickListener {

    public final CameraActivity activity;

    public FlashToggleListener(CameraActivity activity) {
        this.activity = activity;
    }

    /** Turns the open camera's flash off, so it is not left burning when the screen closes. */
    public static void reset() {
        CameraInstance cameraInstance = CameraInstance.getInstance();
        synchronized (cameraInstance) {
            Camera device = cameraInstance.mCameraDevice;
            // A null list of flash modes means the camera has no flash, so the parameters are left
            // alone.
            if (device != null && device.getParameters().getSupportedFlashModes() != null) {
                cameraInstance.mParams = device.getParameters();
                cameraInstance.mParams.setFlashMode("off");
                device.setParameters(cameraInstance.mParams);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // XOR with true toggles the flag and yields the new value: starting from off, the first
        // click gives true and the flash-on icon.
        boolean flashOn = activity.isFlashOn ^= true;
        activity.flashButton.setImageResource(flashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
        CameraRecordGLSurfaceView cameraView = activity.cameraView;
        String mode;
        if (activity.isFlashOn) {
            mode = "on";
        } else {
            mode = "off";
        }
        synchronized (cameraView) {
            // Without the flash feature, nothing is sent to the camera.
            if (!cameraView.getContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                Log.e("libCGE_java", "No flash light is supported by current device!");
            } else if (cameraView.mIsCameraBackForward) {
                Camera.Parameters parameters = CameraInstance.getInstance().getParams();
                if (parameters != null) {
                    try {
                        // An unsupported mode is logged and skipped. A null mode list throws here
                        // and ends in the catch below.
                        if (!parameters.getSupportedFlashModes().contains(mode)) {
                            Log.e("libCGE_java", "Invalid Flash Light Mode!!!");
                        } else {
                            parameters.setFlashMode(mode);
                            CameraInstance cameraInstance = CameraInstance.getInstance();
                            synchronized (cameraInstance) {
                                Camera device = cameraInstance.mCameraDevice;
                                if (device != null) {
                                    // The cached params are replaced with the ones just applied,
                                    // so later readers of CameraInstance see the new flash mode.
                                    cameraInstance.mParams = parameters;
                                    device.setParameters(parameters);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.e("libCGE_java", "Switch flash light failed, check if you're using front camera.");
                    }
                }
            }
        }
    }
}
