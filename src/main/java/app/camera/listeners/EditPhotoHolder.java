package app.camera.listeners;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

/**
 * Keeps a reference to the edit activity it was created for.
 */
public final class EditPhotoHolder {

    public final EditPhotoActivity activity;

    public EditPhotoHolder(EditPhotoActivity activity) {
        this.activity = activity;
    }
}
