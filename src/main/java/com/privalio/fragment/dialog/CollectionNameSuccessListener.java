/*
 * Handles the create-collection reply. A reply flagged as unsuccessful hides the progress bar,
 * re-enables the name field and shows a name error toast, and the dialog stays open. A successful
 * reply closes the dialog with a positive result and passes the response itself as the new
 * collection; finish accepts it because finish takes a CollectionEntity.
 */
package com.privalio.fragment.dialog;

import android.view.View;
import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionDetailResponse;

class CollectionNameSuccessListener implements ResponseListener<CollectionDetailResponse> {
  final CollectionPickerDialog dialog;

  CollectionNameSuccessListener(CollectionPickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onResponse(CollectionDetailResponse collectionDetailResponse, boolean cached) {
    if (!collectionDetailResponse.isSuccess()) {
      // failed
      dialog.progressBar.setVisibility(View.GONE);
      dialog.collectionNameEditText.setEnabled(true);

      if (dialog.getContext() != null)
        Toast.makeText(dialog.getContext(), R.string.collection_name_error, Toast.LENGTH_LONG).show();
    } else {
      // finish with positive result
      dialog.finish(true, collectionDetailResponse);
    }
  }
}
