package app.camera.listeners;

import android.content.DialogInterface;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

/**
 * Colour picker OK: the picked colour goes to the date stamp, the colour circle and the highlight.
 */
public final class EditPhotoHolder implements c.e.a.g.c_2 {

    public final EditPhotoActivity activity;

    public EditPhotoHolder(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        activity.accentColor = selectedColor;
        activity.timeView.setTextColor(selectedColor);
        activity.colorView.setFillColor(selectedColor);
    }
}
