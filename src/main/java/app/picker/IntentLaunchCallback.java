/*
 * Ad-completion callback that starts the stored intent from the picker activity and then finishes
 * that activity. The next screen is launched before the picker closes.
 */
package app.picker;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.valledex.vintagecamera.util.picker.PhotoPickerActivity;

public final class IntentLaunchCallback implements InterstitialAdManager.AdCompleteCallback {

    public final PhotoPickerActivity activity;

    public final Intent intent;

    public IntentLaunchCallback(PhotoPickerActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onComplete() {
        activity.startActivity(this.intent);
        activity.finish();
    }
}
