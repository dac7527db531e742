/*
 * Confirm action of the remove-voucher dialog: it closes the fragment's deleteVoucherDialog, then
 * asks the fragment to delete the voucher captured when this listener was built.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

import com.privalio.entity.AbstractVoucherEntity;

class VoucherRemoveDialogListener implements View.OnClickListener {
    final MarketplaceCartFragment fragment;
    final AbstractVoucherEntity voucher;

    VoucherRemoveDialogListener(MarketplaceCartFragment fragment, AbstractVoucherEntity voucher) {
        this.fragment = fragment;
        this.voucher = voucher;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is already closed when the deletion starts.
        fragment.deleteVoucherDialog.dismiss();
        fragment.deleteVoucher(this.voucher);
    }
}
