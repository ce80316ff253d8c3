package app.camera.listeners;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import c.j.a.a_2;

/**
 * Keeps a reference to the edit activity it was created for.
 */
public final class EditPhotoCallback2 implements a_2.a_3 {

    public final EditPhotoActivity activity;

    public EditPhotoCallback2(EditPhotoActivity activity) {
        this.activity = activity;
    }
}
