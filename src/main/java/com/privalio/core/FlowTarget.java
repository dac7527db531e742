package com.privalio.core;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.analytics.Tracker;

/**
 * The screen a product action runs for, an activity or a fragment: request callbacks show
 * progress, open dialogs and report the result through it, and check isActive before touching
 * the UI.
 */
interface FlowTarget<T> {

    void setProgressVisible(boolean visible);

    void deliverResult(boolean success, T result);

    boolean isActive();

    /**
     * Returns whether the intent could go ahead; a guest is sent to sign in instead.
     */
    boolean ensureSignedIn(Intent intent);

    @NonNull
    Context getContext();

    FragmentManager getFragmentManager();

    Tracker getTracker();
}
