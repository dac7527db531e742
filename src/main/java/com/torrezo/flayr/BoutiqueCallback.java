/*
 * Turns a boutique-detail response into navigation: it opens the boutique detail screen through
 * the notifications activity, passing the whole response along.
 */
package com.torrezo.flayr;

import android.content.Intent;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BoutiqueDetailResponse;

class BoutiqueCallback implements ResponseListener<BoutiqueDetailResponse> {
  final NotificationsActivity activity;

  BoutiqueCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onResponse(BoutiqueDetailResponse response, boolean isCached) {
    // show details screen:
    Intent boutiqueIntent = new Intent(activity, BoutiqueDetailActivity.class);
    // The response object itself travels as the "boutique" extra, so the detail screen has to read
    // that key, and the response type has to be storable in an Intent.
    boutiqueIntent.putExtra("boutique", response);
    activity.openIntent(boutiqueIntent);
  }
}
