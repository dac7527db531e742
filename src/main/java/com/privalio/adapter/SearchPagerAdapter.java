/*
 * Search screen pager whose page types depend on the current locale: 1, 2 and 3 by default, and
 * only 1 and 3 for the XXX locale. Each page type selects a search fragment, a screen-name string
 * resource and a tab title. In all three switches, any type other than 2 or 3 falls to the product
 * category page.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torrezo.flayr.R;
import com.privalio.fragment.search.CategorySearchFragment;
import com.privalio.fragment.search.FamilySearchFragment;
import com.privalio.fragment.search.UserSearchFragment;
import com.privalio.util.LocaleUtils;

import java.util.Arrays;
import java.util.List;

public class SearchPagerAdapter extends FragmentListPagerAdapter2<Integer> {

    public SearchPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context, buildPageTypes());
    }

    private static List<Integer> buildPageTypes() {
        // The default branch comes first in the switch but still applies only when the locale is
        // not XXX.
        switch (LocaleUtils.getCurrentLocale()) {
            default:
                // Arrays.asList gives a fixed-size list, so the page list cannot grow or shrink
                // afterwards.
                return Arrays.asList(new Integer[]{1, 2, 3});
            case XXX:
                return Arrays.asList(new Integer[]{1, 3});
        }
    }

    @Override
    Fragment createFragment(int position, Context context, Integer pageType, int extra) {
        // Fragments are built with the adapter's own context, not the context argument.
        switch (pageType) {
            case 2:
                return FamilySearchFragment.newInstance(getContext());
            case 3:
                return UserSearchFragment.newInstance(getContext());
            default:
                return CategorySearchFragment.newInstance(getContext());
        }
    }

    @StringRes
    public int getTitleRes(int position) {
        // The position goes through getItemAt, so with the XXX locale position 1 is the users
        // page.
        switch (getItemAt(position)) {
            case 2:
                return R.string.screen_name_search_result_boutiques;
            case 3:
                return R.string.screen_name_search_result_users;
            default:
                return R.string.screen_name_search_result_product;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (getItemAt(position)) {
            case 2:
                return getContext().getString(R.string.brands);
            case 3:
                return getContext().getString(R.string.people);
            default:
                return getContext().getString(R.string.products);
        }
    }
}
