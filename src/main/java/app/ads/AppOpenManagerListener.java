package app.ads;

import c.g.b.b.a.m;

import com.ads.control.AppOpenManager;

/**
 * Keeps only the manager and the callback; no method of m is overridden here.
 */
public class AppOpenManagerListener extends m {

    public final AppOpenManager manager;
    public final AppOpenManager.AdCallback callback;

    public AppOpenManagerListener(AppOpenManager openManager, AppOpenManager.AdCallback callback) {
        this.manager = openManager;
        this.callback = callback;
    }

}
