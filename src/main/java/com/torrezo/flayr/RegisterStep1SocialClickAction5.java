/*
 * ButterKnife debounced click action on RegisterActivityStep1. It forwards the tapped view to the
 * shared onSocialButonClick, which all five social actions call the same way.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterStep1SocialClickAction5 extends DebouncingOnClickListener {
  final RegisterActivityStep1_ViewBinding binding;
  final RegisterActivityStep1 step;
  RegisterStep1SocialClickAction5(RegisterActivityStep1_ViewBinding binding, RegisterActivityStep1 step) {
    this.binding = binding;
    this.step = step;
  }

  @Override
  public void doClick(View view) {
    step.onSocialButonClick(view);
  }
}
