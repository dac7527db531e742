/*
 * Adapts a BaseFragment to FlowTarget for the product request callbacks. Progress goes through the
 * host BaseActivity, liveness through isAdded/isRemoving, and the tracker through the host
 * activity's FlayrApplication. Results go through ProductActions.notifyResult.
 */
package com.privalio.core;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.torrezo.flayr.BaseActivity;
import com.torrezo.flayr.FlayrApplication;
import com.google.android.gms.analytics.Tracker;
import com.privalio.fragment.base.BaseFragment;

final class FragmentFlowTarget<T> implements FlowTarget<T> {
    final ResultCallback callback;
    final BaseFragment fragment;

    FragmentFlowTarget(ResultCallback<T> callback, BaseFragment fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public void setProgressVisible(boolean flag) {
        // Does nothing when the fragment has no activity or its host is not a BaseActivity, so a
        // late callback leaves progress untouched rather than failing.
        if(fragment.getActivity() != null &&
                fragment.getActivity() instanceof BaseActivity) {
            BaseActivity parentActivity = (BaseActivity) fragment.getActivity();
            if (flag) {
                parentActivity.showProgress();
            } else {
                parentActivity.hideProgress();
            }
        }
    }

    @Override
    public void deliverResult(boolean success, T object) {
        ProductActions.notifyResult(callback, success, object);
    }

    @Override
    public boolean isActive() {
        // A detached or removing fragment counts as inactive, which makes FlayCallback,
        // CollectionPickedCallback and showCollectionPicker skip their work.
        return (fragment.isAdded() && !fragment.isRemoving());
    }

    @Override
    public boolean ensureSignedIn(Intent intent) {
        return fragment.ensureSignedIn(intent);
    }

    @NonNull
    @Override
    public Context getContext() {
        return fragment.getContext();
    }

    @Override
    public FragmentManager getFragmentManager() {
        return fragment.getFragmentManager();
    }

    @Override
    public Tracker getTracker(){
        return (((FlayrApplication)fragment.getActivity().getApplication())).getTracker();
    }
}
