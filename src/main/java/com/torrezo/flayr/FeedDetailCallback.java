/*
 * Returns a fetched feed item to the caller under the "feed" key with result code 3, then closes
 * the screen.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.os.Bundle;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.FeedDetailResponse;

class FeedDetailCallback implements ResponseListener<FeedDetailResponse> {
  final NotificationsActivity activity;

  FeedDetailCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onResponse(FeedDetailResponse response, boolean isCached) {
    // Only a fresh network response that reports success and has a non-negative id is returned, so
    // zero counts as a valid id and cached copies never finish the screen.
    if (!isCached && response.isSuccess() && response.getId() >= 0) {
      Intent returnIntent = new Intent();
      Bundle bundle = new Bundle(1);
      bundle.putParcelable("feed", response);
      returnIntent.putExtras(bundle);
      activity.setResult(3, returnIntent);
      activity.finish();
    } else {
      // A cached response leaves the progress indicator as it is; only a fresh response that fails
      // the checks hides it.
      if(!isCached){
        activity.hideProgress();
      }
    }
  }
}
