/*
 * Switches the preview between the front and back cameras when clicked.
 */
package app.camera.listeners;

import android.view.View;

import com.valledex.vintagecamera.activity.CameraActivity;

import org.wysaid.view.CameraRecordGLSurfaceView;
import org.wysaid.view.SwitchCameraRunnable;

/**
 * Flips cameraView.mIsCameraBackForward on the UI thread, then queues work on the GL thread.
 */
public final class ToggleRecordClickListener implements View.OnClickListener {

    public final CameraActivity activity;

    public ToggleRecordClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CameraRecordGLSurfaceView cameraView = activity.cameraView;
        // FlashToggleListener reads this flag and only applies a flash mode while it is true.
        cameraView.mIsCameraBackForward ^= true;
        cameraView.queueEvent(new SwitchCameraRunnable(cameraView));
    }
}
