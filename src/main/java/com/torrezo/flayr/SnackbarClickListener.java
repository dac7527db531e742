/*
 * Handles the OK action of the message snackbar by showing a short toast, using the activity held
 * by the snackbar task as its context.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

class SnackbarClickListener implements View.OnClickListener {

  final MessageSnackbarRunnable runnable;

  SnackbarClickListener(MessageSnackbarRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onClick(View v) {
    Toast.makeText(this.runnable.activity, "CLICK!", Toast.LENGTH_SHORT).show();
  }
}
