package com.privalio.ui.loading;

/**
 * Told by a LoadingController when a load begins, i.e. when loading goes from off to on.
 */
public interface LoadingListener {

    void onStartLoading();
}
