/*
 * When t() is called, the shimmer stops and is set to GONE, freeing its layout space; no other
 * callback is overridden here.
 */
package app.ads;

import android.view.View;

import c.g.b.b.a.c_2;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerOnlyAdListener extends c_2 {

    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerOnlyAdListener(InterstitialAdManager interstitialAdManager, ShimmerFrameLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void t(int i) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }
}
