package app.camera.listeners;

import android.view.View;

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
        activity.tv_dd_mm_yy.setTextColor(activity.colorSelected);
        // The other two labels go back to white, so only one label shows the selected color.
        activity.tv_yy_mm_dd.setTextColor(b.i.c.a_2.b(activity.getApplicationContext(), R.color.white));
        activity.tv_mm_dd_yy.setTextColor(b.i.c.a_2.b(activity.getApplicationContext(), R.color.white));
        // Same pattern as the line below, so later formatting with formatIndicator matches what is
        // shown now.
        activity.formatIndicator = "MM dd yy";
        activity.timeDate.setText(ImageUtils.formatDate(activity.photoTime, "MM dd yy"));
    }
}
