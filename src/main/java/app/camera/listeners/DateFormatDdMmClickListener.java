package app.camera.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import net.mediastudio.analogcam.vintagecamera.R;

/**
 * Selects the "dd MM yy" date format and re-renders the date text with it.
 */
public final class DateFormatDdMmClickListener implements View.OnClickListener {

    public final EditPhotoActivity editActivity;

    public DateFormatDdMmClickListener(EditPhotoActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public final void onClick(View v) {
        EditPhotoActivity editActivity = this.editActivity;
        // The chosen option is highlighted and the other two are reset to white.
        editActivity.ddMmYyText.setTextColor(editActivity.selectedColor);
        editActivity.yyMmDdText.setTextColor(ContextCompat.getColor(editActivity.getApplicationContext(), R.color.white));
        editActivity.otherFormatText.setTextColor(ContextCompat.getColor(editActivity.getApplicationContext(), R.color.white));
        // dateFormat and the pattern passed to b.s.a_2.r must match so the preview agrees with the
        // stored choice.
        editActivity.dateFormat = "dd MM yy";
        editActivity.dateText.setText(b.s.a_2.r(editActivity.photoDate, "dd MM yy"));
    }
}
