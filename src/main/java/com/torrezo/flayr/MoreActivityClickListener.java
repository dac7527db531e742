/*
 * Click handler on the more screen that logs the user out and asks them to sign in again.
 */
package com.torrezo.flayr;

import android.view.View;

class MoreActivityClickListener implements View.OnClickListener {
  final MoreActivity activity;

  MoreActivityClickListener(MoreActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onClick(View v) {
    activity.logoutAndRequestSignIn();
  }
}
