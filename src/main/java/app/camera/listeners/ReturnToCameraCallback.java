/*
 * Once the interstitial ad finishes on the save-and-share screen, returns to the camera screen as
 * the root of a fresh task.
 */
package app.camera.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.valledex.vintagecamera.activity.CameraActivity;
import com.valledex.vintagecamera.activity.SaveAndShareActivity;

public final class ReturnToCameraCallback implements InterstitialAdManager.AdCompleteCallback {

    public final SaveAndShareActivity shareActivity;

    public ReturnToCameraCallback(SaveAndShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public final void onComplete() {
        Intent intent = new Intent(shareActivity.getApplicationContext(), CameraActivity.class);
        // New task that clears the existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shareActivity.startActivity(intent);
        // Finishing also closes this share screen.
        shareActivity.finish();
    }
}
