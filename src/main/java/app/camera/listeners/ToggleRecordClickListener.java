package app.camera.listeners;

import android.view.View;

import com.valledex.vintagecamera.activity.CameraActivity;

import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * Flips cameraView.l on the UI thread, then queues work on the GL thread.
 */
public final class ToggleRecordClickListener implements View.OnClickListener {

    public final CameraActivity activity;

    public ToggleRecordClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CameraRecordGLSurfaceView cameraView = activity.cameraView;
        cameraView.l ^= true;
        // The queued event runs after the flip, so it sees the new value.
        cameraView.queueEvent(new e.a.d.g(cameraView));
    }
}
