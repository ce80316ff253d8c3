/*
 * Runs the countdown before a photo is taken: each tick shows the seconds left, and onFinish hides
 * the counter, plays the capture effect and takes the picture. The shared camera parameters get a
 * rotation of 90 and are pushed to the open device before takePicture, all while the preview
 * view's lock is held. Each failure path, including parameters missing after release, hands null
 * to CapturedPictureCallback instead of throwing.
 */
package app.camera.listeners;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.valledex.vintagecamera.activity.CameraActivity;

import org.wysaid.view.CameraRecordGLSurfaceView;
import org.wysaid.camera.CameraInstance;
import org.wysaid.view.PictureTakenCallback;

public class CameraCaptureTimer extends CountDownTimer {

    public final CameraActivity activity;

    public CameraCaptureTimer(CameraActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.countDownText.setVisibility(View.GONE);
        activity.captureEffect.play();
        CameraRecordGLSurfaceView view = activity.cameraView;
        CapturedPictureCallback callback = new CapturedPictureCallback(this);
        // Holding the view's lock keeps other code that locks the same view from running between
        // reading the parameters and starting the capture.
        synchronized (view) {
            Camera.Parameters parameters = CameraInstance.getInstance().getParams();
            if (parameters == null) {
                Log.e("libCGE_java", "takePicture after release!");
                callback.takePictureOK(null);
            } else {
                // Rotate the picture before applying the parameters to the open camera
                try {
                    parameters.setRotation(90);
                    CameraInstance cameraInstance = CameraInstance.getInstance();
                    // The device is read again under the instance lock, and the parameters are
                    // applied and cached only when it is non-null.
                    synchronized (cameraInstance) {
                        Camera camera = cameraInstance.mCameraDevice;
                        if (camera != null) {
                            cameraInstance.mParams = parameters;
                            camera.setParameters(parameters);
                        }
                    }
                } catch (Exception ex) {
                    Log.e("libCGE_java", "Error when takePicture: " + ex.toString());
                    callback.takePictureOK(null);
                    // Returning here means takePicture is never tried after the parameters failed
                    // to apply.
                    return;
                }
                try {
                    CameraInstance.getInstance().mCameraDevice.takePicture(null, null, new PictureTakenCallback(view, true, "", 1.0F, callback));
                } catch (Exception ex) {
                    // A failure here reports null too, so the capture button works again.
                    Log.d("libCGE_java", "Error: " + ex);
                    callback.takePictureOK(null);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 2,500 ms left shows 3 and 999 ms shows 1, and
        // the label never reads 0.
        activity.countDownText.setText("" + (millisUntilFinished / 1000 + 1));
    }
}
