package app.camera.listeners;

import com.valledex.vintagecamera.activity.CameraActivity;

import net.mediastudio.analogcam.vintagecamera.R;

/**
 * Chooses the top functions bar background from how much space sits above it.
 */
public final class UpdateBottomBarBackgroundRunnable implements Runnable {

    public final CameraActivity activity;

    public UpdateBottomBarBackgroundRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Needs measured sizes, so it runs after layout. If flashIndex is still 0, the
        // opaque background is always used.
        if ((activity.topSpaceHeight = activity.topPadding.getMeasuredHeight()) < activity.flashIndex) {
            activity.topBar.setBackgroundResource(R.color.background_top_functions_transparent);
        } else {
            activity.topBar.setBackgroundResource(R.color.background_top_functions);
        }
    }
}
