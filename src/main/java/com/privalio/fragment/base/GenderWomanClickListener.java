/*
 * Debounced handler for the woman gender button. It casts the view to Button using
 * Utils.castParam, whose failure message cites doClick and onGenderButtonsClick, and then forwards
 * it to the fragment's shared gender handler.
 */
package com.privalio.fragment.base;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class GenderWomanClickListener extends DebouncingOnClickListener {
  final FilterFragment_ViewBinding binding;
  final FilterFragment fragment;

  GenderWomanClickListener(FilterFragment_ViewBinding binding, FilterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View unused) {
    fragment.onGenderButtonsClick((Button) Utils.castParam(unused, "doClick", 0, "onGenderButtonsClick", 0, Button.class));
  }
}
