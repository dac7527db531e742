/*
 * Supplies one pager page per ThemeEntity, picking the fragment class from the theme's type string
 * and using the theme title as the tab label. As in BoutiquesPagerAdapter, the constructor's
 * ValueCallback is attached when a page is created, when it is fetched through getFragment, and
 * when the pager instantiates it.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.privalio.entity.ThemeEntity;
import com.privalio.fragment.base.BaseRecyclerViewListFragment;
import com.privalio.fragment.discovery.SectionInstaflayrFragment;
import com.privalio.fragment.discovery.ThemeFeedsFragment;
import com.privalio.fragment.discovery.ThemeProductsFragment;
import com.privalio.ui.ValueCallback;
import com.privalio.util.AppLog;

import java.util.List;

public class ThemesPagerAdapter extends FragmentListPagerAdapter2<ThemeEntity> {
    private ValueCallback listener;

    public ThemesPagerAdapter(FragmentManager fm, Context context, List<ThemeEntity> data, ValueCallback listener) {
        super(fm, context, data);
        this.listener = listener;
    }

    @Override
    Fragment createFragment(int index, Context context, ThemeEntity themeEntity, int position) {
        BaseRecyclerViewListFragment fragment;
        // A switch on a String compares with equals, and a null type throws NullPointerException
        // before any case is tried. E.g. "edito" gives a ThemeFeedsFragment, while "theme" and any
        // unrecognized type give a ThemeProductsFragment.
        switch (themeEntity.getType()) {
            case "theme":
                fragment = ThemeProductsFragment.newThemeProductsInstance(context, themeEntity);
                break;
            case "shop-instagram":
                fragment = SectionInstaflayrFragment.newInstance(context, themeEntity);
                break;
            case "edito":
                fragment = ThemeFeedsFragment.newInstance(context, themeEntity);
                break;
            default:
                fragment = ThemeProductsFragment.newThemeProductsInstance(context, themeEntity);
                break;
        }
        // Every branch yields a BaseRecyclerViewListFragment, so the listener and pager position
        // are set in one place for all types.
        fragment.setListener(listener);
        fragment.setPosition(position);
        return fragment;
    }

    @Override
    public Fragment getFragment(int position) {
        // The cast throws ClassCastException if the superclass returns a fragment of another type.
        BaseRecyclerViewListFragment fragment = (BaseRecyclerViewListFragment) super.getFragment(position);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        AppLog.debug("MIK_TAG", "getPageTitle : " + position);
        // A null item yields an empty title instead of throwing.
        return getItemAt(position) == null? "" : getItemAt(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only BaseRecyclerViewListFragment instances get the listener; anything else is returned
        // untouched.
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof BaseRecyclerViewListFragment) {
            ((BaseRecyclerViewListFragment)fragment).setListener(listener);
        }
        return fragment;
    }
}
