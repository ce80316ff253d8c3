package app.ads;

import android.app.Activity;
import android.view.View;

import app.media.ImageUtils;

import c.g.b.b.a.x.k;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Puts a loaded native ad into the shimmer container in place of the placeholder.
 */
public class NativeAdListener implements k {

    public final ShimmerFrameLayout container;
    public final Activity activity;

    public NativeAdListener(InterstitialAdManager interstitialAdManager, ShimmerFrameLayout container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void a(View adView) {
        // An ad that arrives after the screen has gone is dropped.
        if (!ImageUtils.isActivityAlive(activity)) {
            return;
        }
        container.stopShimmer();
        container.removeAllViews();
        container.addView(adView);
    }
}
