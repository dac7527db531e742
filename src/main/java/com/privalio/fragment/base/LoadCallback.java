/*
 * Callback for a tagged loading state change and for completion.
 */
package com.privalio.fragment.base;

public interface LoadCallback {
    void onResult(boolean isLoading, String TAG);

    void onComplete();
}
