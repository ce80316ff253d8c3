package app.camera.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import net.mediastudio.analogcam.vintagecamera.R;

import app.media.ImageUtils;

/** Switches to MM/DD/YY format when selected. */
public final class DateFormatClickListener implements View.OnClickListener {

    public final EditPhotoActivity activity;

    public DateFormatClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dateFormatOneView.setTextColor(activity.accentColor);
        // The other two labels go back to white, so only one label shows the selected color.
        activity.dateFormatThreeView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
        activity.dateFormatTwoView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
        // Same pattern as the line below, so later formatting with dateFormatPattern matches what is
        // shown now.
        activity.dateFormatPattern = "MM dd yy";
        activity.timeView.setText(ImageUtils.formatDate(activity.photoDate, "MM dd yy"));
    }
}
