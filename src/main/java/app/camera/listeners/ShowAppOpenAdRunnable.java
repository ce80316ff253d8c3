/*
 * Decides on the splash screen whether to show an app-open ad before moving on to the camera
 * screen. It reads the shared AppOpenManager from InterstitialAdManager and the static
 * lastAppOpenShowTime. It then continues with AppOpenAdCallback, either at once or through the ad
 * listener.
 */
package app.camera.listeners;

import android.util.Log;

import app.ads.AppOpenManagerListener;
import app.ads.InterstitialAdManager;

import com.ads.control.AppOpenManager;
import com.valledex.vintagecamera.activity.SplashActivity;

public final class ShowAppOpenAdRunnable implements Runnable {

    public final SplashActivity splashActivity;

    public ShowAppOpenAdRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        AppOpenManager appOpenManager = InterstitialAdManager.getInstance().appOpenManager;
        AppOpenAdCallback callback = new AppOpenAdCallback(splashActivity);
        // An ad shows only when no ad is showing and one is available. Otherwise an ad is fetched
        // and the flow continues.
        if (!AppOpenManager.isShowingAd && appOpenManager.isAdAvailable()) {
            long currentTimeMillis = System.currentTimeMillis();
            // Show the ad at most once per minute.
            if (currentTimeMillis - InterstitialAdManager.lastAppOpenShowTime >= 60000L) {
                // The timestamp is stored before showing, so a second run within a minute is
                // refused. For example, if the ad was shown at 100000 ms and this runs at 130000
                // ms, the gap of 30000 is below 60000, so the flow continues without an ad.
                InterstitialAdManager.lastAppOpenShowTime = currentTimeMillis;
                Log.d("AppOpenManager", "Will show ad.");
                AppOpenManagerListener listener = new AppOpenManagerListener(appOpenManager, callback);
                // Here the callback is not called directly; it goes to AppOpenManagerListener
                // together with the manager.
                appOpenManager.appOpenAd.show(appOpenManager.currentActivity, listener);
            } else {
                Log.d("AppOpenManager", "Limit time show");
                callback.onNextAction();
            }
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // A new ad is requested for a later launch, and the flow does not wait for it.
            appOpenManager.fetchAd();
            callback.onNextAction();
        }
    }
}
