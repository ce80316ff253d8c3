package app.camera.listeners;

import com.valledex.vintagecamera.activity.EditPhotoActivity;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Keeps a reference to the edit activity it was created for.
 */
public final class SpinnerListener implements MaterialSpinner.b_2 {

    public final EditPhotoActivity activity;

    public SpinnerListener(EditPhotoActivity activity) {
        this.activity = activity;
    }
}
