package app.camera.listeners;

import android.view.View;

import com.valledex.vintagecamera.activity.CameraActivity;

/**
 * The flag is flipped first, so updateGridLines applies the new value.
 */
public final class ToggleAndRefreshClickListener implements View.OnClickListener {

    public final CameraActivity activity;

    public ToggleAndRefreshClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.gridVisible ^= true;
        activity.updateGridLines();
    }
}
