package app.camera.listeners;

import android.view.View;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import java.util.Calendar;

import app.media.ImageUtils;
import c.j.a.a_2;

/**
 * Date-picker callback: the picked date becomes the photo date shown on the stamp.
 */
public final class EditPhotoCallback2 implements a_2.a_3 {

    public final EditPhotoActivity activity;

    public EditPhotoCallback2(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        activity.photoDate = calendar.getTime();
        activity.timeView.setText(ImageUtils.formatDate(activity.photoDate, activity.dateFormatPattern));
        activity.timeView.setVisibility(View.VISIBLE);
    }
}
