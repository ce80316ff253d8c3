package com.valledex.vintagecamera;

import android.app.Application;

import app.ads.InterstitialAdListener;
import app.ads.InterstitialAdManager;

import c.g.b.b.a.w.d_2;

import com.ads.control.AppOpenManager;

/**
 * Sets up the ads before the first screen: the app-open manager the splash asks, and the
 * interstitial shown between screens, preloaded here.
 */
public class CameraApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        InterstitialAdManager adManager = InterstitialAdManager.getInstance();
        adManager.appOpenManager = new AppOpenManager();
        adManager.interstitialAd = new d_2();
        adManager.interstitialAd.setAdListener(new InterstitialAdListener(adManager));
        adManager.loadAd();
    }
}
