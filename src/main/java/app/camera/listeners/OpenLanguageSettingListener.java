/*
 * Opens a new LanguageDialogFragment over the camera screen on each click.
 */
package app.camera.listeners;

import android.view.View;

import app.feedback.LanguageDialogFragment;

import com.valledex.vintagecamera.activity.CameraActivity;

public final class OpenLanguageSettingListener implements View.OnClickListener {

    public final CameraActivity activity;

    public OpenLanguageSettingListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LanguageDialogFragment dialog = new LanguageDialogFragment();
        // The tag lets the fragment manager find this dialog again, for example through
        // findFragmentByTag.
        dialog.show(activity.getSupportFragmentManager(), "setting_language_fragment");
    }
}
