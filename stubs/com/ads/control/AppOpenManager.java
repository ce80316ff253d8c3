// Stand-in for the app-open ad manager of the ads library. No app-open ad is ever available.
package com.ads.control;

import android.app.Activity;

import c.g.b.b.a.m;

public class AppOpenManager {

    /** Whether an app-open ad is showing: never. */
    public static boolean isShowingAd;

    /** The loaded ad; none ever loads, so it stays null. */
    public AppOpenAd appOpenAd;
    /** The activity an ad would show over. */
    public Activity currentActivity;

    /** Whether an ad is loaded and ready to show: never. */
    public boolean isAdAvailable() {
        return false;
    }

    /** Fetches an ad: none fills, so appOpenAd stays null. */
    public void fetchAd() { }

    /** Told when the app-open step is over, with or without an ad. */
    public interface AdCallback {
        void onNextAction();
    }

    public static class AppOpenAd {
        /** Shows the ad over activity: there is nothing to show, so the callback hears a failure. */
        public void show(Activity activity, m callback) {
            callback.b(0);
        }
    }
}
