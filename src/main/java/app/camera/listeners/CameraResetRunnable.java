/*
 * Sets exitRequested to false when run, so posting it with a delay keeps the flag true only until
 * the runnable fires.
 */
package app.camera.listeners;

import com.valledex.vintagecamera.activity.CameraActivity;

/** Clears the activity's exit-requested flag. */
public final class CameraResetRunnable implements Runnable {

    public final CameraActivity activity;

    public CameraResetRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitRequested = false;
    }
}
