/*
 * Closes a CollectionPickerDialog when its close button is tapped, reporting a negative result
 * with no collection.
 */
package com.privalio.fragment.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final CollectionPickerDialog dialog;

  CloseClickListener(CollectionPickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    this.dialog.finish(false, null);
  }
}
