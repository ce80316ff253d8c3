package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The key object returned by instantiateItem is what destroyItem, isViewFromObject and
 * getItemPosition later receive.
 */
public abstract class PagerAdapter {

	/**
	 * Final, so observers registered on it stay with this adapter for its whole lifetime.
	 */
	public final DataSetObservable dataSetObservable = new DataSetObservable();
	/**
	 * Holds a single observer; assigning a new one replaces the earlier one.
	 */
	public DataSetObserver dataSetObserver;

	/**
	 * Return the number of views available.
	 */
	public abstract int getCount();

	/**
	 * Create the page for the given position.
	 */
	public abstract Object instantiateItem(ViewGroup container, int position);

	/**
	 * Remove a page for the given position.
	 */
	public abstract void destroyItem(ViewGroup container, int position, Object object);

	/**
	 * Determines whether a page View is associated with a specific key object
	 * as returned by {@link #instantiateItem(ViewGroup, int)}. 
	 */
	public abstract boolean isViewFromObject(View view, Object object);

	public abstract int getItemPosition(Object object);

}
