/*
 * Binder that fills BaseFragment.mMainView from the inflated view and clears it on unbind; it
 * drops its target, so a second unbind throws IllegalStateException.
 */
package com.privalio.fragment.base;

import android.view.View;

import butterknife.Unbinder;

import com.torrezo.flayr.R;

/**
 * Subclass binders can extend this through the protected target field.
 */
public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  public BaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mMainView = source.findViewById(R.id.mainLayout);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainView = null;

    this.target = null;
  }
}
