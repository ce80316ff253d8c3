/*
 * Keeps one shared manager that requests an interstitial ad and shows it at most once a minute.
 * showAd either shows a ready ad and stores the caller's callback, which
 * InterstitialAdListener.q() later runs before calling loadAd, or runs the callback at once.
 * lastShownTime is static, so all callers share the one-minute gap.
 */
package app.ads;

import android.os.RemoteException;

import c.g.b.b.a.w.d_2;
import c.g.b.b.a.x.k;
import c.g.b.b.e.a.an2;
import c.g.b.b.e.a.bn2;
import c.g.b.b.e.a.fn2;
import c.g.b.b.e.a.hl2;

import com.ads.control.AppOpenManager;

public class InterstitialAdManager {

    public static InterstitialAdManager instance;
    public static long lastShownTime;
    public static long lastAppOpenShowTime;

    public d_2 interstitialAd;
    public AppOpenManager appOpenManager;
    public k loadListener;
    public AdCompleteCallback callback;

    public boolean showing = false;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    //Preload Intersitial Ad
    public void loadAd() {
        d_2 interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            fn2 adDelegate = interstitialAd.a;
            boolean loading = false;
            try {
                hl2 adService = adDelegate.e;
                if (adService != null) {
                    loading = adService.z();
                }
            } catch (RemoteException e) {
                c.g.b.b.a.z.a_2.c3("#007 Could not call remote method.", e);
            }
            // A new request goes out only when both checks return false; if the remote call threw,
            // loading stays false and the a() check alone decides.
            if (!loading && !this.interstitialAd.a()) {
                d_2 ad = this.interstitialAd;
                an2 builder = new an2();
                bn2 request = new bn2(builder);
                ad.a.c(request);
            }
        }
    }

    public void showAd(AdCompleteCallback callback) {
        // With lastShownTime still 0 the first call passes. After a show at 100,000 ms, calls up
        // to 160,000 ms complete at once, and a call at 160,001 ms may show.
        if (lastShownTime + 1 * 60000 >= System.currentTimeMillis()) {
            callback.onComplete();
        } else if (interstitialAd != null && interstitialAd.a()) {
            this.callback = callback;
            fn2 adDelegate = this.interstitialAd.a;
            try {
                adDelegate.d("show");
                adDelegate.e.showInterstitial();
            } catch (RemoteException e) {
                c.g.b.b.a.z.a_2.c3("#007 Could not call remote method.", e);
            }
            // This is set even when the show call threw, so the next minute is still throttled.
            lastShownTime = System.currentTimeMillis();
        } else {
            callback.onComplete();
        }
    }

    public interface AdCompleteCallback {
        void onComplete();
    }

}
