/*
 * Positive-button handler of the remove confirmation dialog; it closes the dialog and starts
 * removing the cart line.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

class RemoveConfirmClickListener implements View.OnClickListener {
    final EditProductCartFragment fragment;

    RemoveConfirmClickListener(EditProductCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog field is set by showRemoveConfirmDialog before this button can be clicked.
        fragment.dialog.dismiss();
        fragment.removeFromCart();
    }
}
