package com.privalio.core;

/**
 * Receives the outcome of a product action (like, flay, add to or remove from a collection):
 * whether it succeeded and the item it applied to, which may be null on failure.
 */
public interface ResultCallback<T> {

    void onResult(boolean success, T result);
}
