/*
 * Returns a fetched collection to the calling screen. A valid one goes back as the "collection"
 * extra with result code 4, and an invalid one produces an error toast instead.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionDetailResponse;

class CollectionResultCallback implements ResponseListener<CollectionDetailResponse> {
  final NotificationsActivity activity;

  CollectionResultCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onResponse(CollectionDetailResponse response, boolean isCached) {
    if (response.isSuccess() || response.getId() > 0) {
      // pass response back to main activity:
      Intent returnIntent = new Intent();
      returnIntent.putExtra("collection", response);
      activity.setResult(4, returnIntent);
    } else {
      // we got invalid collection as input, display error and return:
      Toast.makeText(activity, activity.getText(R.string.collection_details_error),
              Toast.LENGTH_LONG).show();
    }
    // Runs on both paths, so the screen closes whether or not a collection was returned; on the
    // invalid path no result is set here.
    activity.finish();
  }
}
