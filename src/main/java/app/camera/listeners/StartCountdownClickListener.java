/*
 * Starts a capture countdown of the selected timer length when the shutter is pressed.
 */
package app.camera.listeners;

import android.view.View;

import com.valledex.vintagecamera.activity.CameraActivity;

public final class StartCountdownClickListener implements View.OnClickListener {

    public final CameraActivity activity;

    public StartCountdownClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.countDownText.setText("");
        activity.countDownText.setVisibility(View.VISIBLE);
        // The shutter is disabled, so a second countdown cannot start meanwhile.
        activity.takePhotoButton.setEnabled(false);
        // timerIndex % 4 picks the mode whose icon is shown for the timer. Negative seconds become
        // 0, and a mode of 3 seconds gives a 3000 ms timer ticking every 1000 ms.
        new CameraCaptureTimer(activity, Math.max(activity.timerModes.get(activity.timerIndex % 4).seconds, 0) * 1000, 1000L).start();
    }
}
