/*
 * Opens the saved image in an external viewer with a VIEW intent that carries a FileProvider
 * content URI.
 */
package app.camera.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.valledex.vintagecamera.activity.SaveAndShareActivity;

public final class ViewImageClickListener implements View.OnClickListener {

    public final SaveAndShareActivity shareActivity;

    public ViewImageClickListener(SaveAndShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The same provider authority as in ShareImageClickListener is used, and imageFile must
        // lie under a path declared for it.
        intent.setDataAndType(FileProvider.getUriForFile(shareActivity.getApplicationContext(), "com.valledex.vintagecamera.provider", shareActivity.imageFile),
                "image/*");
        // Grant read and write URI permissions.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // No chooser is used, so a default viewer opens directly. If no app can view images,
        // startActivity throws ActivityNotFoundException.
        shareActivity.startActivity(intent);
    }
}
