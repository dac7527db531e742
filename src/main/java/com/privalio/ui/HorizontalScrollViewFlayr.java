/*
 * Forwards two view events to an optional ScrollListener: after each measure pass it calls
 * onScrollPositionChanged, and after each scroll change it calls onScrollChanged with this view
 * and the new and old offsets. Without a listener both overrides only run the base behavior.
 */
package com.privalio.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports its measure passes and scroll changes to a listener.
 */

public class HorizontalScrollViewFlayr extends HorizontalScrollView {

    private ScrollListener scrollListener;

    public HorizontalScrollViewFlayr(Context context) {
        super(context);
    }

    public HorizontalScrollViewFlayr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewFlayr(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @SuppressLint("WrongCall")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The listener gets the raw packed measure specs, not pixel sizes or scroll positions;
        // MeasureSpec.getSize and getMode unpack them.
        if (scrollListener != null)
            scrollListener.onScrollPositionChanged(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
