/*
 * Moves on from the splash screen once the app-open ad step is over: the camera screen is started
 * and the splash activity closed. ShowAppOpenAdRunnable creates this callback.
 */
package app.camera.listeners;

import android.content.Intent;

import com.ads.control.AppOpenManager;
import com.valledex.vintagecamera.activity.CameraActivity;
import com.valledex.vintagecamera.activity.SplashActivity;

public final class AppOpenAdCallback implements AppOpenManager.AdCallback {

    public final SplashActivity splashActivity;

    public AppOpenAdCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onNextAction() {
        splashActivity.startActivity(new Intent(splashActivity, CameraActivity.class));
        // Finishing takes the splash screen off the back stack, so Back from the camera does not
        // return to it.
        splashActivity.finish();
    }
}
