/*
 * Callback that gets a typed result along with a flag saying whether the call succeeded.
 */
package com.privalio.callback;

public interface ResponseListener<T> {

    public void onResponse(final T newItems, final boolean isSuccessful);
}
