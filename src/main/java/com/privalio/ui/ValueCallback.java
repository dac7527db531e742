package com.privalio.ui;

/**
 * Item change callbacks; bounds are passed in top, right, bottom, left order.
 */
public interface ValueCallback {
    void onItemChanged(Object item);
    void onItemIndexChanged(Object item, int index);
    void onItemBoundsChanged(Object item, int top, int right, int bottom, int left);
}
