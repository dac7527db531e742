/*
 * Supplies one FamilyBoutiquesFragment page per FamilyEntity to a pager, with the family's name as
 * the tab title. The ValueCallback given to the constructor is attached on three paths: when a
 * page is built in createFragment, when it is fetched through getFragment, and when the pager
 * instantiates it. A page therefore gets the listener whichever of these paths yields it.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.privalio.entity.FamilyEntity;
import com.privalio.fragment.base.BaseRecyclerViewListFragment;
import com.privalio.fragment.discovery.FamilyBoutiquesFragment;
import com.privalio.ui.ValueCallback;

import java.util.List;

public class BoutiquesPagerAdapter extends FragmentListPagerAdapter2<FamilyEntity> {
    private ValueCallback listener;

    public BoutiquesPagerAdapter(FragmentManager fm, Context context, List<FamilyEntity> data, ValueCallback listener) {
        super(fm, context, data);
        this.listener = listener;
    }

    @Override
    Fragment createFragment(int index, Context context, FamilyEntity family, int position) {
        FamilyBoutiquesFragment fragment = FamilyBoutiquesFragment.newInstance2(context, family);
        fragment.setListener(listener);
        fragment.setPosition(position);
        return fragment;
    }

    @Override
    public Fragment getFragment(int position) {
        // The cast expects every page to be a BaseRecyclerViewListFragment; any other fragment
        // type here throws ClassCastException.
        BaseRecyclerViewListFragment fragment = (BaseRecyclerViewListFragment) super.getFragment(position);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Expects an item at this position, since getName is called on it directly.
        return getItemAt(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // Objects of any other type are returned unchanged and get no listener.
        if (fragment instanceof BaseRecyclerViewListFragment) {
            ((BaseRecyclerViewListFragment)fragment).setListener(listener);
        }
        return fragment;
    }
}
