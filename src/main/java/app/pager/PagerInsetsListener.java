/*
 * Spreads window insets across a ViewPager's pages. The pager applies the insets to itself, then
 * hands the same insets to every child and returns them with each side cut to the smallest value
 * any child left. Each page sees the full insets, since no sibling can consume them for another,
 * and the pager reports as remaining only what no child used.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class PagerInsetsListener implements OnApplyWindowInsetsListener {
	
	public final ViewPager viewPager;
	public final Rect insets;
	
	public PagerInsetsListener(ViewPager viewPager) {
		this.viewPager = viewPager;
		this.insets = new Rect();
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		final WindowInsetsCompat appliedInsets = ViewCompat.onApplyWindowInsets(v, insets);
		// When the insets are consumed, the children are not visited and the result is returned as it is.
		if (appliedInsets.isConsumed()) return appliedInsets;
		// The one Rect is overwritten on each call and starts from the pager's own values, so with
		// no children those values come back unchanged.
		Rect rect = this.insets;
		rect.left = appliedInsets.getSystemWindowInsetLeft();
		rect.top = appliedInsets.getSystemWindowInsetTop();
		rect.right = appliedInsets.getSystemWindowInsetRight();
		rect.bottom = appliedInsets.getSystemWindowInsetBottom();
		// Dispatch the insets to every child and keep the smallest values
		final int count = viewPager.getChildCount();
		for (int i = 0; i < count; i++) {
			final View childView = viewPager.getChildAt(i);
			final WindowInsetsCompat applied = ViewCompat.dispatchApplyWindowInsets(childView, appliedInsets);
			// For example, with a top of 80 after the pager, one child leaving 0 and another
			// leaving 80, the returned top is 0.
			rect.left = Math.min(applied.getSystemWindowInsetLeft(), rect.left);
			rect.top = Math.min(applied.getSystemWindowInsetTop(), rect.top);
			rect.right = Math.min(applied.getSystemWindowInsetRight(), rect.right);
			rect.bottom = Math.min(applied.getSystemWindowInsetBottom(), rect.bottom);
		}
		return appliedInsets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
	}

}
