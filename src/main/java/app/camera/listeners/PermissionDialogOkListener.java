package app.camera.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

/** OK in the storage-permission dialog: the dialog is not cancelable, so this dismisses it. */
public final class PermissionDialogOkListener implements View.OnClickListener {

    public final EditPhotoActivity activity;
    public final AlertDialog dialog;

    public PermissionDialogOkListener(EditPhotoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
