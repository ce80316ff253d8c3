/*
 * Copies topBar's measured height into flashIndex and its measured width into effectIndex. If this
 * runs before topBar has been measured, both fields get 0.
 */
package app.camera.listeners;

import com.valledex.vintagecamera.activity.CameraActivity;

/** Stores the top bar's measured height and width. */
public final class CameraMeasureRunnable implements Runnable {

    public final CameraActivity activity;

    public CameraMeasureRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int measuredHeight = activity.topBar.getMeasuredHeight();
        int measuredWidth = activity.topBar.getMeasuredWidth();
        activity.flashIndex = measuredHeight;
        activity.effectIndex = measuredWidth;
    }
}
