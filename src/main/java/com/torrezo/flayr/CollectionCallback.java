/*
 * Handles a collection-detail response for the notifications screen. A valid collection becomes an
 * opinion intent handed back through setResultOnUiThread, while an invalid one closes the screen
 * with an error toast.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionDetailResponse;

class CollectionCallback implements ResponseListener<CollectionDetailResponse> {
  final NotificationsActivity activity;
  final String type;

  CollectionCallback(NotificationsActivity cc, String type) {
    this.activity = cc;
    this.type = type;
  }

  @Override
  public void onResponse(CollectionDetailResponse response, boolean isCached) {
    // A collection counts as valid if the response reports success or carries a positive id;
    // either one alone is enough.
    if (response.isSuccess() || response.getId() > 0) {
      // Only the exact type "opinion" builds the give-opinion intent. Any other value, including
      // null, builds the ask-opinion intent.
      if (TextUtils.equals(type, "opinion")) {
        Intent resultIntent = OpinionActivity.createGiveOpinionIntent(activity, response);
        activity.setResultOnUiThread(resultIntent, false);
      } else {
        Intent resultIntent = OpinionActivity.createAskOpinionIntent(activity, response);
        activity.setResultOnUiThread(resultIntent, false);
      }
    } else {
      // we got invalid collection as input, display error and return:
      activity.hideProgress();
      Toast.makeText(activity, activity.getText(R.string.collection_details_error),
              Toast.LENGTH_LONG).show();
      activity.finish();
    }
  }


}
