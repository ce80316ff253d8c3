package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import b.i.j.k;
import b.i.j.o;
import b.i.j.z;

public class PagerInsetsListener implements k {
	
	public final ViewPager viewPager;
	public final Rect insets;
	
	public PagerInsetsListener(ViewPager viewPager) {
		this.viewPager = viewPager;
		this.insets = new Rect();
	}

	@Override
	public z a(View v, z insets) {
		final z appliedInsets = o.n(v, insets);
		// When f() holds, the children are not visited and the result is returned as it is.
		if (appliedInsets.f()) return appliedInsets;
		// One Rect is reused on every call; all four sides are overwritten here before the loop
		// reads them.
		Rect rect = this.insets;
		rect.left = appliedInsets.b();
		rect.top = appliedInsets.d();
		rect.right = appliedInsets.c();
		rect.bottom = appliedInsets.a();
		// Dispatch the insets to every child and keep the smallest values
		final int count = viewPager.getChildCount();
		for (int i = 0; i < count; i++) {
			final View childView = viewPager.getChildAt(i);
			final z applied = o.d(childView, appliedInsets);
			rect.left = Math.min(applied.b(), rect.left);
			rect.top = Math.min(applied.d(), rect.top);
			rect.right = Math.min(applied.c(), rect.right);
			rect.bottom = Math.min(applied.a(), rect.bottom);
		}
		// Each side is the smallest value any child reported, e.g. top 48 with one child giving 0
		// yields 0; with no children the values above are kept.
		return appliedInsets.g(rect.left, rect.top, rect.right, rect.bottom);
	}

}
