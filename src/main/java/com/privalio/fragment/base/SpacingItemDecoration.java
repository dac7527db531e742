/*
 * Spaces list items vertically by a fixed pixel amount.
 */
package com.privalio.fragment.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    final LinearLayoutListFragment fragment;

    public SpacingItemDecoration(LinearLayoutListFragment fragment, int spacing) {
        this.fragment = fragment;

        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        outRect.bottom = spacing;
        // Every item gets spacing below it and only adapter position 0 also gets it above; for
        // example, spacing 8 gives 8 at the top, 8 between items and 8 after the last.
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = spacing;
    }
}
