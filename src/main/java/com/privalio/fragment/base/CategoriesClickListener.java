/*
 * Debounced click handler that FilterFragment_ViewBinding attaches to the categories row. It
 * passes the clicked view on to FilterFragment.onCategoriesClick unchanged.
 */
package com.privalio.fragment.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CategoriesClickListener extends DebouncingOnClickListener {
  final FilterFragment_ViewBinding binding;
  final FilterFragment fragment;

  CategoriesClickListener(FilterFragment_ViewBinding binding, FilterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View unused) {
    fragment.onCategoriesClick(unused);
  }
}
