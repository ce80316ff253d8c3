package app.camera.listeners;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.valledex.vintagecamera.activity.EditPhotoActivity;

/**
 * Colour picker OK: the picked colour goes to the date stamp, the colour circle and the highlight.
 */
public final class EditPhotoHolder implements ColorPickerClickListener {

    public final EditPhotoActivity activity;

    public EditPhotoHolder(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        activity.accentColor = selectedColor;
        activity.timeView.setTextColor(selectedColor);
        activity.colorView.setFillColor(selectedColor);
    }
}
