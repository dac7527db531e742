/*
 * Binds BaseActivity's mToolbar and mToolbarProgress from a source view when constructed, and
 * clears them again on unbind.
 */
package com.torrezo.flayr;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mainToolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarProgress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbarProgress, "field 'mToolbarProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is one-shot: target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarProgress = null;

    this.target = null;
  }
}
