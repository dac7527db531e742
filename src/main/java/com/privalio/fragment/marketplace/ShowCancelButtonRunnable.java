/*
 * Posted from ProductAddedConfirmDialog.onResume with an 80 ms delay to make the cancel button
 * visible.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

class ShowCancelButtonRunnable implements Runnable {
    final ProductAddedConfirmDialog dialog;

    ShowCancelButtonRunnable(ProductAddedConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.cancelButton.setVisibility(View.VISIBLE);
    }
}
