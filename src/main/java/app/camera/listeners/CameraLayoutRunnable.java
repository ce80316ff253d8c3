package app.camera.listeners;

import com.valledex.vintagecamera.activity.CameraActivity;

/** Stores the top bar's measured height and posts a follow-up task. */
public final class CameraLayoutRunnable implements Runnable {

    public final CameraActivity activity;

    public CameraLayoutRunnable(CameraActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.flashIndex = activity.topBar.getMeasuredHeight();
        // Posted rather than called, so UpdateBottomBarBackgroundRunnable runs later, after flashIndex has been
        // stored.
        activity.topPadding.post(new UpdateBottomBarBackgroundRunnable(activity));
    }
}
