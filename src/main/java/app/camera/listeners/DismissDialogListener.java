/*
 * Holds the camera screen and one AlertDialog, so a single click can close that dialog and run the
 * ImageUtils camera-permission check for the activity again.
 */
package app.camera.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.media.ImageUtils;

import com.valledex.vintagecamera.activity.CameraActivity;

/**
 * Dismisses the dialog first, then asks for the camera permission again.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final CameraActivity activity;
    public final AlertDialog dialog;

    public DismissDialogListener(CameraActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        ImageUtils.checkCameraPermissionForActivity(activity);
    }
}
