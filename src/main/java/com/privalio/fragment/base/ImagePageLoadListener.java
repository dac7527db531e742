/*
 * Callback told whether an image page finished loading successfully.
 */
package com.privalio.fragment.base;

public interface ImagePageLoadListener {
    void onLoadStateChanged(ImagePageFragment fragment, boolean success);
}
