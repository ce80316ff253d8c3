package app.camera.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import net.mediastudio.analogcam.vintagecamera.R;

/**
 * Selects the "yy MM dd" date format and re-renders the date text with it.
 */
public final class DateFormatYyMmClickListener implements View.OnClickListener {

    public final EditPhotoActivity editActivity;

    public DateFormatYyMmClickListener(EditPhotoActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public final void onClick(View v) {
        EditPhotoActivity editActivity = this.editActivity;
        // The chosen option is highlighted and the other two are reset to white.
        editActivity.yyMmDdText.setTextColor(editActivity.selectedColor);
        editActivity.ddMmYyText.setTextColor(ContextCompat.getColor(editActivity.getApplicationContext(), R.color.white));
        editActivity.otherFormatText.setTextColor(ContextCompat.getColor(editActivity.getApplicationContext(), R.color.white));
        // dateFormat and the pattern passed to b.s.a_2.r must match so the preview agrees with the
        // stored choice.
        editActivity.dateFormat = "yy MM dd";
        editActivity.dateText.setText(b.s.a_2.r(editActivity.photoDate, "yy MM dd"));
    }
}
