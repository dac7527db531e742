package com.privalio.callback;

/**
 * Delivers a result of type T together with a success flag.
 */
public interface ResponseListener<T> {

    public void onResult(final T newItems, final boolean isSuccessful);
}
