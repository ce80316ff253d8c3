/*
 * Opens the system chooser to share the saved image file as an image, through a content URI from
 * FileProvider.
 */
package app.camera.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.valledex.vintagecamera.activity.SaveAndShareActivity;

public final class ShareImageClickListener implements View.OnClickListener {

    public final SaveAndShareActivity shareActivity;

    public ShareImageClickListener(SaveAndShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        // getUriForFile needs imageFile to lie in a path declared for this provider authority;
        // otherwise it throws IllegalArgumentException.
        intent.putExtra("android.intent.extra.STREAM",
                FileProvider.getUriForFile(shareActivity.getApplicationContext(), "com.valledex.vintagecamera.provider", shareActivity.imageFile));
        // Grant read and write URI permissions.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The chooser appears on every click, even when a default app for sending images is set.
        shareActivity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
