/*
 * Supplies one shared scan listener; onScanCompleted ignores the path and the Uri and only reads
 * SaveImageTask.SAVE_FLAG, so a finished scan changes no fields.
 */
package app.camera.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanCompletionListener INSTANCE = new MediaScanCompletionListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Reads SaveImageTask's static SAVE_FLAG; the value is not used
        int counter = EditPhotoActivity.SaveImageTask.SAVE_FLAG;
    }
}
