/*
 * Shared click handler for the ok and cancel buttons of ProductAddedConfirmDialog; it calls the
 * matching method on the dialog's listener, chosen by view id.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

import com.torrezo.flayr.R;

class ConfirmDialogClickListener implements View.OnClickListener {
    final ProductAddedConfirmDialog dialog;

    ConfirmDialogClickListener(ProductAddedConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // The listener is optional. Either button dismisses the dialog after the callback,
                // even when no listener is set. Clicks from any other id are ignored.
                if (dialog.listener != null) {
                    dialog.listener.onConfirm(dialog);
                }
                dialog.dismiss();
                break;
            case R.id.cancel:
                if (dialog.listener != null) {
                    dialog.listener.onCancel(dialog);
                }
                dialog.dismiss();
                break;
        }
    }
}
