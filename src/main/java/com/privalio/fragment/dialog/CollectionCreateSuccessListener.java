/*
 * Receives the add-to-collection response and does nothing with it; the dialog already reported
 * its result when the request was queued.
 */
package com.privalio.fragment.dialog;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class CollectionCreateSuccessListener implements ResponseListener<BaseResponse> {
  final CollectionPickerDialog dialog;

  CollectionCreateSuccessListener(CollectionPickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onResponse(BaseResponse response, boolean cached) {
  }
}
