package com.privalio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * The sectioned grid wrapper under the name the collections list uses; it adds nothing to
 * SectionedRecyclerAdapter.
 */
public class SectionListAdapter extends SectionedRecyclerAdapter {

    public SectionListAdapter(Context context, int headerLayoutId, int titleViewId, int imageViewId, RecyclerView recyclerView, RecyclerView.Adapter othersAdapter) {
        super(context, headerLayoutId, titleViewId, imageViewId, recyclerView, othersAdapter);
    }
}
