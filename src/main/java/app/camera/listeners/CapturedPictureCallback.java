package app.camera.listeners;

import android.content.Intent;
import android.graphics.Bitmap;

import app.editor.adapter.FilterAdapter;

import com.valledex.vintagecamera.activity.CameraActivity;
import com.valledex.vintagecamera.activity.EditPhotoActivity;

import imagesave.ImageSaver;
import org.wysaid.myUtils.FileUtil;

/**
 * Receives the taken picture: saves it under VintageCamera and opens the editor with the
 * camera's choice in each effect list ("0".."4") and its intensity ("N_intensive"). With no
 * picture, the capture button is enabled again.
 */
public final class CapturedPictureCallback {

    public final CameraCaptureTimer timer;

    public CapturedPictureCallback(CameraCaptureTimer timer) {
        this.timer = timer;
    }

    public void takePictureOK(Bitmap bitmap) {
        CameraActivity activity = timer.activity;
        String path = null;
        if (bitmap != null) {
            // ImageSaver works its folder out once from this name.
            FileUtil.defaultFolder = "VintageCamera";
            path = ImageSaver.saveBitmap(bitmap, activity);
            bitmap.recycle();
        }
        if (path == null) {
            activity.takePhotoButton.setEnabled(true);
            return;
        }
        Intent intent = new Intent(activity, EditPhotoActivity.class);
        intent.putExtra("path", path);
        // The filter list (id 0) has no intensity; the editor always uses 100 for it.
        intent.putExtra("0", activity.filterAdapter.selectedPosition);
        putChoice(intent, "1", activity.lightAdapter);
        putChoice(intent, "2", activity.dustAdapter);
        putChoice(intent, "3", activity.gradientAdapter);
        putChoice(intent, "4", activity.maskAdapter);
        activity.startActivity(intent);
    }

    private static void putChoice(Intent intent, String key, FilterAdapter adapter) {
        intent.putExtra(key, adapter.selectedPosition);
        intent.putExtra(key + "_intensive", adapter.items.get(adapter.selectedPosition).position);
    }
}
