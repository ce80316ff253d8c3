/*
 * Starts a prepared intent from the photo editor once the interstitial ad completes. The intent
 * and the owning SaveImageTask are fixed at construction.
 */
package app.camera.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

public final class StartActivityCallback implements InterstitialAdManager.AdCompleteCallback {

    public final Intent intent;
    public final EditPhotoActivity.SaveImageTask owner;

    public StartActivityCallback(EditPhotoActivity.SaveImageTask owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onComplete() {
        // owner.activity is the editor activity behind the task.
        owner.activity.startActivity(intent);
    }
}
