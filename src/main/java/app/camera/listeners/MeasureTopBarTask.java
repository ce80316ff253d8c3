package app.camera.listeners;

import com.valledex.vintagecamera.activity.CameraActivity;

/**
 * Stores the wrap bar's measured height, then posts the background check that compares against it.
 */
public final class MeasureTopBarTask implements Runnable {

    public final CameraActivity activity;

    public MeasureTopBarTask(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.wrapFunctionHeight = activity.bottomBar.getMeasuredHeight();
        // This is posted, not called directly, so bottomPadding is measured by the time the
        // comparison runs.
        activity.bottomPadding.post(new UpdateWrapBarBackgroundRunnable(activity));
    }
}
