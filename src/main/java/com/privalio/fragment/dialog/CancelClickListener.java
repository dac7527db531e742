/*
 * Forwards a debounced tap on the cancel button to AdInstagramDialog.onClick; taps that arrive
 * before the main thread re-enables clicks are dropped.
 */
package com.privalio.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final AdInstagramDialog_ViewBinding binding;

  final AdInstagramDialog dialog;

  CancelClickListener(AdInstagramDialog_ViewBinding binding, AdInstagramDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
