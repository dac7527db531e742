/*
 * Forwards a long press on the code view to AmbassadorActivity.onCodeLongClick; its boolean result
 * tells Android whether the long press was consumed.
 */
package com.torrezo.flayr;

import android.view.View;

class AmbassadorCodeLongClickListener implements View.OnLongClickListener {
  final AmbassadorActivity_ViewBinding binding;
  final AmbassadorActivity            activity;

  AmbassadorCodeLongClickListener(AmbassadorActivity_ViewBinding viewBinding, AmbassadorActivity target) {
    binding = viewBinding;
    activity = target;
  }

  @Override
  public boolean onLongClick(View view) {
    return activity.onCodeLongClick();
  }
}
