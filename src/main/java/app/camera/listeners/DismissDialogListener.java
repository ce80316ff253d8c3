package app.camera.listeners;

import android.view.View;

import com.valledex.vintagecamera.activity.CameraActivity;

/**
 * Dismisses the dialog first, then passes the activity to b.s.a_2.e.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final CameraActivity activity;
    public final b.b.c.g dialog;

    public DismissDialogListener(CameraActivity activity, b.b.c.g dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CameraActivity activity = this.activity;
        this.dialog.dismiss();
        b.s.a_2.e(activity);
    }
}
