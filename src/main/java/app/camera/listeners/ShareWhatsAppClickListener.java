/*
 * Sends the saved image to one external app, which shareToApp receives as a package name together
 * with a readable name for it.
 */
package app.camera.listeners;

import android.view.View;

import com.valledex.vintagecamera.activity.SaveAndShareActivity;

public final class ShareWhatsAppClickListener implements View.OnClickListener {

    public final SaveAndShareActivity shareActivity;

    public ShareWhatsAppClickListener(SaveAndShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        shareActivity.shareToApp("com.whatsapp", "WhatsApp");
    }
}
