/*
 * Forwards a debounced click to AmbassadorActivity.onInviteFriendsClick; DebouncingOnClickListener
 * drops rapid repeat clicks, and the binding and activity are kept.
 */
package com.torrezo.flayr;

import android.view.View;

class AmbassadorInviteFriendsClickAction extends butterknife.internal.DebouncingOnClickListener {
  final AmbassadorActivity_ViewBinding binding;
  final AmbassadorActivity            activity;

  AmbassadorInviteFriendsClickAction(AmbassadorActivity_ViewBinding viewBinding, AmbassadorActivity target) {
    binding = viewBinding;
    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onInviteFriendsClick();
  }
}
