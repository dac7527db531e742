/*
 * Debounced handler for the child gender button. It casts the clicked view to Button through
 * Utils.castParam, which names the listener and target method if the cast fails, and then calls
 * FilterFragment.onGenderButtonsClick.
 */
package com.privalio.fragment.base;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class GenderChildClickListener extends DebouncingOnClickListener {
  final FilterFragment_ViewBinding binding;
  final FilterFragment fragment;

  GenderChildClickListener(FilterFragment_ViewBinding binding, FilterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View unused) {
    fragment.onGenderButtonsClick((Button) Utils.castParam(unused, "doClick", 0, "onGenderButtonsClick", 0, Button.class));
  }
}
