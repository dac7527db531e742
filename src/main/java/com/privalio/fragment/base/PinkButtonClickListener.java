/*
 * Debounced click handler for the pink button: it casts the clicked view to a Button and passes it
 * to the list fragment's onPinkButtonClick.
 */
package com.privalio.fragment.base;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class PinkButtonClickListener extends DebouncingOnClickListener {

    final BaseRecyclerViewListFragment_ViewBinding binding;
    final BaseRecyclerViewListFragment fragment;

    PinkButtonClickListener(BaseRecyclerViewListFragment_ViewBinding viewBinding, BaseRecyclerViewListFragment f) {
        binding = viewBinding;
        fragment = f;
    }

    @Override
    public void doClick(View p0) {
        // Utils.castParam throws, naming the target method and argument, if the clicked view is
        // not a Button.
        this.fragment.onPinkButtonClick((Button) Utils.castParam(p0, "doClick", 0, "onPinkButtonClick", 0, Button.class));
    }
}
