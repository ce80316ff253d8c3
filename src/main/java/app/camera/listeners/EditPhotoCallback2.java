/*
 * Handles the date chosen in the dialog that SpinnerListener opens for its third option. It writes
 * the date to photoDate and refreshes the stamp text in the current dateFormatPattern.
 */
package app.camera.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import java.util.Calendar;

import app.media.ImageUtils;

/**
 * Date-picker callback: the picked date becomes the photo date shown on the stamp.
 */
public final class EditPhotoCallback2 implements DatePickerDialog.OnDateSetListener {

    public final EditPhotoActivity activity;

    public EditPhotoCallback2(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // monthOfYear is zero-based like Calendar.MONTH, so it passes straight through. Hour,
        // minute and second keep the current time from getInstance.
        calendar.set(year, monthOfYear, dayOfMonth);
        activity.photoDate = calendar.getTime();
        activity.timeView.setText(ImageUtils.formatDate(activity.photoDate, activity.dateFormatPattern));
        // The stamp is made visible even if the No Date option had hidden it.
        activity.timeView.setVisibility(View.VISIBLE);
    }
}
