/*
 * ViewPager adapter that serves fragments from a list given at construction. The page count is the
 * list size, and each fragment is returned cast to the type parameter T.
 */
package com.privalio.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter<T extends Fragment> extends FragmentPagerAdapter
{
    @Nullable
    private List<? extends Fragment> fragments;

    @Nullable
    private String[] titles;

    public FragmentListPagerAdapter(FragmentManager fm, @Nullable List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public T getItem(int position) {
        //noinspection unchecked
        return (T) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title is returned only when a titles array exists and has exactly one entry per
        // fragment. For example, 3 titles with 4 fragments gives null for every page.
        return (titles != null) && (fragments != null) && (titles.length == fragments.size()) ? titles[position] : null;
    }
}
