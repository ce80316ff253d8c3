package app.camera.listeners;

import android.view.View;

import com.valledex.vintagecamera.activity.CameraActivity;

/**
 * Advances timerIndex and shows the icon for the timer option it selects.
 */
public final class FilterCycleClickListener implements View.OnClickListener {

    public final CameraActivity activity;

    public FilterCycleClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int index = ++activity.timerIndex;
        // timerModes needs at least 4 entries. Index 3 becomes 4 and maps back to option 0.
        activity.timerButton.setImageResource(activity.timerModes.get(index % 4).iconRes);
    }
}
