/*
 * Reacts to the date option chosen in the photo editor's spinner. It hides the stamp, stamps the
 * current time, or opens a DatePickerDialog whose choice EditPhotoCallback2 applies.
 */
package app.camera.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.valledex.vintagecamera.activity.EditPhotoActivity;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.Calendar;

import app.media.ImageUtils;

/**
 * Date option: 0 "No Date" hides the stamp, 1 "Current" stamps today, 2 "Pick a date" opens the
 * date picker.
 */
public final class SpinnerListener implements MaterialSpinner.OnItemSelectedListener<String> {

    public final EditPhotoActivity activity;

    public SpinnerListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
        if (position == 0) {
            // photoDate is left as it is, and a later Pick a date opens the picker on it.
            activity.timeView.setVisibility(View.GONE);
        } else if (position == 1) {
            // The current time replaces photoDate, and the text uses the last chosen
            // dateFormatPattern.
            activity.photoDate = Calendar.getInstance().getTime();
            activity.timeView.setText(ImageUtils.formatDate(activity.photoDate, activity.dateFormatPattern));
            activity.timeView.setVisibility(View.VISIBLE);
        } else {
            // Any position other than 0 and 1 opens the picker, prefilled from photoDate, which
            // must not be null here.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(activity.photoDate);
            new DatePickerDialog(activity, new EditPhotoCallback2(activity), calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }
}
