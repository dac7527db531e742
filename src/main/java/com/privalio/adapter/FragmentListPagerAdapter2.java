package com.privalio.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * An {@link android.support.v4.app.FragmentStatePagerAdapter} implementation.
 * Abstracts the fragment creation process and holds each page fragment by its
 * position whenever it is instantiated.
 * 
 * @param <T>
 *            the type of item being displayed by this viewpager
 * 
 **/

public abstract class FragmentListPagerAdapter2<T> extends FragmentStatePagerAdapter {

	/**
	 * Page fragments by position, filled on instantiate and cleared on destroy, so getFragment
	 * returns null for pages the pager has not created or has already released.
	 */
	private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
	private List<T> items;
	private Context context;
	private int fragmentArg;

	/**
	 * @param fm
	 *            The fragment manager
	 * @param context
	 *            The context passed to the fragments created by this adapter
	 * @param items
	 *            The list of items being displayed by the viewpager
	 */
	public FragmentListPagerAdapter2(FragmentManager fm, Context context, List<T> items) {
		super(fm);
		this.context = context;
		this.items = items;
	}

	public Context getContext() {
		return context;
	}
	
	/**
	 * Called by getItem each time a page must be built; item is null when the list is null.
	 */
	abstract Fragment createFragment(int position, Context context, T item, int arg);

	protected T getItemAt(int position) {
		// A null list gives a null item; an out-of-range position on a non-null list throws.
		return items == null ? null : items.get(position);
	}
	
	public Fragment getFragment(int position) {
		return fragments.get(position);
	}

	protected List<T> getItems() {
		return items;
	}

	/**
	 * Only pages created after this call receive the new value; existing fragments keep the old
	 * one.
	 */
	public void setFragmentArg(int fragmentArg) {
		this.fragmentArg = fragmentArg;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Drop the reference before the superclass destroys the page so the map never holds a
		// released fragment.
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Fragment getItem(int position) {
		return createFragment(position, context, getItemAt(position), fragmentArg);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The superclass may return a restored fragment instead of calling getItem, so the map is
		// filled here to cover both cases.
		Fragment page = (Fragment) super.instantiateItem(container, position);
		fragments.put(position, page);
		return page;
	}

}
