/*
 * Handles a failed add-to-collection request by showing a connection-error toast. The context is
 * checked because addToCollection has already dismissed the dialog, so the dialog may be detached
 * by the time the error arrives.
 */
package com.privalio.fragment.dialog;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class CollectionCreateErrorListener implements ErrorListener {
  final CollectionPickerDialog dialog;

  CollectionCreateErrorListener(CollectionPickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onError(VolleyError error) {
    if (dialog.getContext() != null) {
      Toast.makeText(dialog.getContext(),
        dialog.getContext().getResources().getString(R.string.connection_error),
        Toast.LENGTH_LONG)
        .show();
    }
  }
}
