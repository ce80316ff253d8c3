/*
 * Swaps a shimmer placeholder for content. C() stops the shimmer, hides it and makes contentLayout
 * visible. t() stops the shimmer and sets both views to GONE, so neither keeps any layout space.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import c.g.b.b.a.c_2;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerLayoutAdListener extends c_2 {

    public final LinearLayout contentLayout;
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerLayoutAdListener(InterstitialAdManager interstitialAdManager, LinearLayout contentLayout, ShimmerFrameLayout shimmerLayout) {
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void C() {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void t(int i) {
        contentLayout.setVisibility(View.GONE);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }
}
