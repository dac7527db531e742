/*
 * Handles a failed create-collection request. It shows a connection-error toast when the dialog
 * still has a context, then hides the progress bar and re-enables the name field so the user can
 * try again.
 */
package com.privalio.fragment.dialog;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class CollectionNameErrorListener implements ErrorListener {
  final CollectionPickerDialog dialog;

  CollectionNameErrorListener(CollectionPickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onError(VolleyError volleyError) {
    if (dialog.getContext() != null) {
      Toast.makeText(dialog.getContext(),
        dialog.getContext().getResources().getString(R.string.connection_error),
        Toast.LENGTH_LONG)
        .show();
    }

    // These lines run even without a context; they use the view fields that onCreateView assigned.
    dialog.progressBar.setVisibility(View.GONE);
    dialog.collectionNameEditText.setEnabled(true);
  }
}
