/*
 * Debounced click handler for the floating action button: it casts the clicked view to a
 * FloatingActionButton and hands it to the list fragment's onFabButtonClick.
 */
package com.privalio.fragment.base;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class FabClickListener extends DebouncingOnClickListener {

    final BaseRecyclerViewListFragment_ViewBinding binding;
    final BaseRecyclerViewListFragment fragment;

    FabClickListener(BaseRecyclerViewListFragment_ViewBinding viewBinding, BaseRecyclerViewListFragment f) {
        binding = viewBinding;
        fragment = f;
    }

    @Override
    public void doClick(View p0) {
        // Utils.castParam throws, naming the target method and argument, if the view is not a
        // FloatingActionButton.
        this.fragment.onFabButtonClick((FloatingActionButton) Utils.castParam(p0, "doClick", 0, "onFabButtonClick", 0, FloatingActionButton.class));
    }
}
