package app.camera.listeners;

import android.app.Activity;
import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.valledex.vintagecamera.activity.CameraActivity;
import com.valledex.vintagecamera.activity.SaveAndShareActivity;

/**
 * After the ad flow completes, returns to the camera and closes the share screen.
 */
public final class ReturnToCameraCallback implements InterstitialAdManager.AdCompleteCallback {

    public final SaveAndShareActivity shareActivity;

    public ReturnToCameraCallback(SaveAndShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public final void onComplete() {
        Activity activity = this.shareActivity;
        Intent intent = new Intent(activity.getApplicationContext(), CameraActivity.class);
        // New task that clears the existing one.
        intent.setFlags(268468224);
        activity.startActivity(intent);
        // Finishing here keeps the share screen out of the back stack.
        activity.finish();
    }
}
