/*
 * Opens PhotoPickerActivity from the camera screen to choose one existing photo. Where runtime
 * permissions apply, it first asks for permission to read storage. The picker's result returns to
 * the camera activity under request code 233.
 */
package app.camera.listeners;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.valledex.vintagecamera.activity.CameraActivity;
import com.valledex.vintagecamera.util.picker.PhotoPickerActivity;

public final class PickPhotoClickListener implements View.OnClickListener {

    public final CameraActivity activity;

    public PickPhotoClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Extras for the picker: at most one photo, no preview and no camera entry.
        bundle.putInt("MAX_COUNT", 1);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // -1 is PackageManager.PERMISSION_DENIED. On denial, this click only requests the
            // permission with code 310 and does not open the picker.
            if (activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == -1) {
                activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 310);
            } else {
                intent.setClass(activity, PhotoPickerActivity.class);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 233);
            }
        } else {
            // Before API 23 the permission is granted at install, so the picker opens directly.
            intent.setClass(activity, PhotoPickerActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 233);
        }
    }
}
