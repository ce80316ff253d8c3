/*
 * Each click raises the activity's ratioIndex by one and then calls updateLayoutRatio, so the
 * increment comes first and the new index is the one used.
 */
package app.camera.listeners;

import android.view.View;

import com.valledex.vintagecamera.activity.CameraActivity;

/** Advances the ratio index and updates the layout. */
public final class CameraCountClickListener implements View.OnClickListener {

    public final CameraActivity activity;

    public CameraCountClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ratioIndex++;
        activity.updateLayoutRatio();
    }
}
