package app.camera.listeners;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import org.wysaid.view.ImageGLSurfaceView;

/** Surface callback bound to an edit activity and an image path. */
public final class EditPhotoCallback implements ImageGLSurfaceView.f {

    public final EditPhotoActivity activity;
    public final String imagePath;

    /**
     * Only stores the activity and the path; this class declares no methods of its own.
     */
    public EditPhotoCallback(EditPhotoActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }
}
