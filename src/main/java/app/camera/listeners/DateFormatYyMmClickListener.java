/*
 * Selects the third date-format option in the photo editor. Its label takes the accent colour, the
 * other two turn white, and the stamp preview is reformatted from photoDate.
 */
package app.camera.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import app.media.ImageUtils;

import net.mediastudio.analogcam.vintagecamera.R;

public final class DateFormatYyMmClickListener implements View.OnClickListener {

    public final EditPhotoActivity editActivity;

    public DateFormatYyMmClickListener(EditPhotoActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public final void onClick(View v) {
        // accentColor is the colour last confirmed in the colour picker, so the highlight follows
        // the stamp colour.
        editActivity.dateFormatThreeView.setTextColor(editActivity.accentColor);
        editActivity.dateFormatTwoView.setTextColor(ContextCompat.getColor(editActivity.getApplicationContext(), R.color.white));
        editActivity.dateFormatOneView.setTextColor(ContextCompat.getColor(editActivity.getApplicationContext(), R.color.white));
        // dateFormatPattern and the pattern given to formatDate must match so the preview agrees with the
        // stored choice.
        editActivity.dateFormatPattern = "yy MM dd";
        // photoDate itself is unchanged; only its text form changes, and later date changes reuse
        // the stored pattern.
        editActivity.timeView.setText(ImageUtils.formatDate(editActivity.photoDate, "yy MM dd"));
    }
}
