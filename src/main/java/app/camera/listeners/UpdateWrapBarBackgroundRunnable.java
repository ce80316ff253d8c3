/*
 * Posted by MeasureTopBarTask after it stores bottomBar's measured height in wrapFunctionHeight.
 */
package app.camera.listeners;

import com.valledex.vintagecamera.activity.CameraActivity;

import net.mediastudio.analogcam.vintagecamera.R;

/**
 * Chooses the wrap bar background from the measured height of bottomPadding.
 */
public final class UpdateWrapBarBackgroundRunnable implements Runnable {

    public final CameraActivity activity;

    public UpdateWrapBarBackgroundRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // bottomSpaceHeight is saved as a side effect. Padding shorter than the bar, such as 80 px
        // against 120 px, gives the transparent background; equal or taller padding gives the
        // opaque one.
        if ((activity.bottomSpaceHeight = activity.bottomPadding.getMeasuredHeight()) < activity.wrapFunctionHeight) {
            activity.bottomBar.setBackgroundResource(R.color.background_wrap_function_transparent);
        } else {
            activity.bottomBar.setBackgroundResource(R.color.background_wrap_function);
        }
    }
}
