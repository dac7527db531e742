/*
 * Debounced listener on the validate button, which has no matching field in FilterFragment. It
 * passes the clicked view on to onValidateClick.
 */
package com.privalio.fragment.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ValidateClickListener extends DebouncingOnClickListener {
  final FilterFragment_ViewBinding binding;
  final FilterFragment fragment;

  ValidateClickListener(FilterFragment_ViewBinding binding, FilterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View unused) {
    fragment.onValidateClick(unused);
  }
}
