/*
 * Forwards a debounced click on the code view to AmbassadorActivity.onCodeClick, keeping both the
 * view binding and the target activity.
 */
package com.torrezo.flayr;

import android.view.View;

class AmbassadorCodeClickAction extends butterknife.internal.DebouncingOnClickListener {
  final AmbassadorActivity_ViewBinding binding;
  final AmbassadorActivity            activity;

  AmbassadorCodeClickAction(AmbassadorActivity_ViewBinding viewBinding, AmbassadorActivity target) {
    binding = viewBinding;
    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onCodeClick();
  }
}
