/*
 * Checks the text entered in the coupon dialog. Null or blank input keeps the dialog open with a
 * field_required error; otherwise the dialog closes and the trimmed code is added.
 */
package com.privalio.fragment.marketplace;

import android.text.TextUtils;

import com.torrezo.flayr.R;
import com.privalio.fragment.dialog.TextConfirmListener;
import com.privalio.fragment.dialog.TextInputDialog;

class CouponDialogSubmitListener implements TextConfirmListener {
    final MarketplaceCartFragment fragment;

    CouponDialogSubmitListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(TextInputDialog dialog, String text) {
        // Whitespace-only input such as "  " trims to empty and is rejected; " ab12 " is sent as
        // "ab12".
        if (text != null && !TextUtils.isEmpty(text.trim())){
            fragment.couponDialog.dismiss();
            fragment.addCoupon(text.trim());
        } else {
            fragment.couponDialog.showError(R.string.field_required);
        }
    }
}
