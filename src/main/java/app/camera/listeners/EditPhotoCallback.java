package app.camera.listeners;

import android.graphics.BitmapFactory;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import org.wysaid.view.ImageGLSurfaceView;

/** Surface callback bound to an edit activity and an image path. */
public final class EditPhotoCallback implements ImageGLSurfaceView.OnSurfaceCreatedCallback {

    public final EditPhotoActivity activity;
    public final String imagePath;

    /**
     * Only stores the activity and the path; the photo is loaded once the surface exists.
     */
    public EditPhotoCallback(EditPhotoActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void surfaceCreated() {
        // Decoded once and kept until onDestroy, so a recreated surface reuses it.
        if (activity.photoBitmap == null) {
            activity.photoBitmap = BitmapFactory.decodeFile(imagePath);
        }
        activity.imageView.setImageBitmap(activity.photoBitmap);
        // The chain built from the intent extras, joined as onFilterSelected joins it.
        String config = "";
        for (String label : activity.effectLabels.values()) {
            config = config + label + " ";
        }
        activity.imageView.setFilterWithConfig(config);
    }
}
