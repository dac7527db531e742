/*
 * Forwards a debounced click (DebouncingOnClickListener drops rapid repeats) to
 * AmbassadorActivity.onCguClick, keeping both the view binding and the target activity.
 */
package com.torrezo.flayr;

import android.view.View;

class AmbassadorCguClickAction extends butterknife.internal.DebouncingOnClickListener {
  final AmbassadorActivity_ViewBinding binding;
  final AmbassadorActivity            activity;

  AmbassadorCguClickAction(AmbassadorActivity_ViewBinding viewBinding, AmbassadorActivity target) {
    binding = viewBinding;
    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onCguClick();
  }
}
