/*
 * ButterKnife debounced click action on RegisterActivityStep1. All five social actions call the
 * same onSocialButonClick, so the passed view is the only input that differs per button.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterStep1SocialClickAction1 extends DebouncingOnClickListener {
  final RegisterActivityStep1_ViewBinding binding;
  final RegisterActivityStep1 step;
  RegisterStep1SocialClickAction1(RegisterActivityStep1_ViewBinding binding, RegisterActivityStep1 step) {
    this.binding = binding;
    this.step = step;
  }

  @Override
  public void doClick(View view) {
    step.onSocialButonClick(view);
  }
}
