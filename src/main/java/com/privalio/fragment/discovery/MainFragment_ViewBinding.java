/*
 * Connects a MainFragment to its layout. The constructor looks up five views by id in the source
 * view and stores them in the fragment's fields, and unbind sets those fields back to null. Every
 * lookup is required, so a layout missing any of these ids fails as soon as the binding is
 * created.
 */
package com.privalio.fragment.discovery;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mMainProgress = Utils.findRequiredView(source, android.R.id.progress, "field 'mMainProgress'");
    target.mMainContent = Utils.findRequiredView(source, R.id.mainContent, "field 'mMainContent'");
    target.mEmptyRetryView = Utils.findRequiredView(source, R.id.emptyStateLayout, "field 'mEmptyRetryView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // On a second unbind, target is already null and this throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabs = null;
    target.mViewPager = null;
    target.mMainProgress = null;
    target.mMainContent = null;
    target.mEmptyRetryView = null;

    this.target = null;
  }
}
