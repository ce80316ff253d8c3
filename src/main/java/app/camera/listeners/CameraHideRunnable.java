/*
 * Sets the activity's focusView to GONE when run, so posting it with a delay hides the focus view
 * later.
 */
package app.camera.listeners;

import android.view.View;

import com.valledex.vintagecamera.activity.CameraActivity;

/** Hides the focus view. */
public final class CameraHideRunnable implements Runnable {

    public final CameraActivity activity;

    public CameraHideRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.focusView.setVisibility(View.GONE);
    }
}
