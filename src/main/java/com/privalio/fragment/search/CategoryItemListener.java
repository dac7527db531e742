/*
 * Routes taps in the category search list to a screen chosen by the category's type string:
 * "theme" opens the theme screen, and "category" opens a product search inside that category with
 * no query. After either start, a slide transition is applied. Long presses go through a typed
 * overload that returns false.
 */
package com.privalio.fragment.search;

import android.content.Intent;

import com.torrezo.flayr.R;
import com.torrezo.flayr.SearchProductCategoryActivity;
import com.torrezo.flayr.ThemeActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.CategoryEntity;

class CategoryItemListener implements ItemClickListener {
    final CategorySearchFragment fragment;

    CategoryItemListener(CategorySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(int position, Object object) {
        final CategoryEntity category = (CategoryEntity) object;
        return onItemLongClick(position, category);
    }

    @Override
    public void onItemClick(int position, Object object) {
        final CategoryEntity category = (CategoryEntity) object;
        onCategoryClick(position, category);
    }

    public void onCategoryClick(int position, CategoryEntity category) {
        final Intent intent;
        // A type matching neither case starts nothing, yet the slide transition below still runs;
        // a null type throws NullPointerException, as a switch on a String does.
        switch (category.getType()) {
            case "theme":
                intent = ThemeActivity.newIntent(fragment.getContext(), category);
                fragment.startActivity(intent);
                break;
            case "category":
                // The null argument is the query, so the category screen starts with no search
                // text.
                intent = SearchProductCategoryActivity.newIntent(fragment.getActivity(),
                  null, category);
                fragment.startActivity(intent);
                break;
        }
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public boolean onItemLongClick(int position, CategoryEntity category) {
        return false;
    }
}
