/*
 * Posted from ProductAddedConfirmDialog.onResume with a 20 ms delay to make the ok button visible.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

class ShowOkButtonRunnable implements Runnable {
    final ProductAddedConfirmDialog dialog;

    ShowOkButtonRunnable(ProductAddedConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.okButton.setVisibility(View.VISIBLE);
    }
}
