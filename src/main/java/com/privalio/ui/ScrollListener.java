package com.privalio.ui;

/**
 * Receives scroll offsets, either alone or together with the source view and the previous offsets.
 */
public interface ScrollListener {
    void onScrollPositionChanged(int left, int top);
    void onScrollChanged(HorizontalScrollViewFlayr view, int newLeft, int newTop, int oldLeft, int oldTop);
}
