/*
 * Adapts a BaseActivity to FlowTarget, so the product request callbacks can toggle the activity's
 * progress indicator, check that it is still alive, gate on sign-in and reach its context,
 * fragment manager and analytics tracker. Results go through ProductActions.notifyResult, which
 * drops them when the callback is null.
 */
package com.privalio.core;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.torrezo.flayr.BaseActivity;
import com.google.android.gms.analytics.Tracker;

final class ActivityFlowTarget<T> implements FlowTarget<T> {
    final ResultCallback<T> callback;
    final BaseActivity activity;

    ActivityFlowTarget(ResultCallback<T> callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void setProgressVisible(boolean flag) {
        if (flag) {
            activity.showProgress();
        } else {
            activity.hideProgress();
        }
    }

    @Override
    public void deliverResult(boolean success, T object) {
        ProductActions.notifyResult(callback, success, object);
    }

    @Override
    public boolean isActive() {
        // The activity counts as inactive once it starts finishing or is destroyed. FlayCallback,
        // CollectionPickedCallback and showCollectionPicker check this before touching the tracker
        // or the fragment manager.
        return !activity.isFinishing() && !activity.isActivityDestroyed();
    }

    @Override
    public boolean ensureSignedIn(Intent intent) {
        return activity.ensureSignedIn(intent);
    }

    @NonNull
    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    @Override
    public Tracker getTracker(){
        return activity.getAnalyticsTracker();
    }
}
