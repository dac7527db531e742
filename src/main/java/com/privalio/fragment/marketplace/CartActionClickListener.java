/*
 * Routes clicks from the cart screen's buttons to MarketplaceCartFragment actions, choosing the
 * action by the clicked view's id. One instance can serve all these views, and ids not listed here
 * are ignored.
 */
package com.privalio.fragment.marketplace;

import android.view.View;

import com.torrezo.flayr.R;
import com.privalio.entity.AbstractVoucherEntity;

class CartActionClickListener implements View.OnClickListener {
    final MarketplaceCartFragment fragment;

    CartActionClickListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deleteButton:
                // The delete button carries the voucher it removes as its view tag; the cast
                // throws if another type is stored there.
                AbstractVoucherEntity voucher = (AbstractVoucherEntity) v.getTag();
                fragment.confirmDeleteVoucher(voucher);
                break;
            case R.id.addressLayout:
                fragment.showAddressPicker();
                break;
            case R.id.changePaymentMethodButton:
                // The change-payment-method button first asks to confirm deleting the saved card.
                fragment.confirmCardDelete();
                break;
            case R.id.addCouponButton:
                fragment.showCouponDialog();
                break;
            case R.id.emailLink:
                fragment.contactCustomerService();
                break;
            case R.id.validateCartButton:
                // A locked cart (after a declined payment) is reloaded and goes on to payment too.
                fragment.checkAddressAndReload();
                break;
        }
    }
}
