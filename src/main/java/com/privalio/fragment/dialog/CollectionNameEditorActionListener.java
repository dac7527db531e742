/*
 * Starts collection creation when the keyboard's done action fires on the dialog's name field.
 */
package com.privalio.fragment.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CollectionNameEditorActionListener implements TextView.OnEditorActionListener {
  final CollectionPickerDialog dialog;

  CollectionNameEditorActionListener(CollectionPickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean result = false;

    if (actionId == EditorInfo.IME_ACTION_DONE) {
      String newCollectionName = dialog.collectionNameEditText.getText().toString().trim();
      // The name is trimmed first and needs at least two characters, so input such as "  a " is
      // silently ignored.
      if (newCollectionName.length() > 1) {
        dialog.createCollection(newCollectionName);
      }
      // Any done action is reported as consumed, even when the name was too short; other actions
      // return false and keep their default handling.
      result = true;
    }

    return result;
  }
}
