package app.ads;

import c.g.b.b.a.m;

import com.ads.control.AppOpenManager;

/**
 * Hands on to the callback once the app-open ad is dismissed or fails to show.
 */
public class AppOpenManagerListener extends m {

    public final AppOpenManager manager;
    public final AppOpenManager.AdCallback callback;

    public AppOpenManagerListener(AppOpenManager openManager, AppOpenManager.AdCallback callback) {
        this.manager = openManager;
        this.callback = callback;
    }

    // The ad was dismissed.
    @Override
    public void a() {
        callback.onNextAction();
    }

    // The ad failed to show.
    @Override
    public void b(int errorCode) {
        callback.onNextAction();
    }

}
