/*
 * Receives request errors for the friend-finding screen and takes no action, so a failure leaves
 * that screen as it was.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class AddFriendsFbErrorCallback implements ErrorListener {
  final AddFriendsFbActivity activity;

  AddFriendsFbErrorCallback(AddFriendsFbActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError error) {
  }
}
