/*
 * A RecyclerView whose scrollTo(x, y) only logs an error and never moves the list; every other
 * scrolling method is inherited unchanged.
 */
package com.privalio.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Only logs; use position-based scrolling such as scrollToPosition to move the list.
        Log.e("CustomRecyclerView", "CustomRecyclerView does not support scrolling to an absolute position.");
    }
}
