/*
 * Debounced listener on the filter's reset button. It ignores the clicked view and calls
 * FilterFragment.onResetClcik with no arguments.
 */
package com.privalio.fragment.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetClickListener extends DebouncingOnClickListener {
  final FilterFragment_ViewBinding binding;
  final FilterFragment fragment;

  ResetClickListener(FilterFragment_ViewBinding binding, FilterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onResetClcik();
  }
}
