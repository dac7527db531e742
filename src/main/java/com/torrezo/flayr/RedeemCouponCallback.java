package com.torrezo.flayr;

import android.text.TextUtils;
import android.view.View;

import com.privalio.core.FlayrUser;
import com.privalio.fragment.dialog.TextConfirmListener;
import com.privalio.fragment.dialog.TextInputDialog;

import java.util.Locale;

/**
 * Checks an entered coupon and unlocks the store when it matches.
 */
class RedeemCouponCallback implements TextConfirmListener{
    final FlayrStorePromoActivity activity;

    RedeemCouponCallback(FlayrStorePromoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(TextInputDialog dialog, String input) {
        // The match ignores case through the default locale; empty input fails without comparing.
        if (!TextUtils.isEmpty(input) && input.toLowerCase(Locale.getDefault()).equals("helloflayr")) {
            activity.promoDialog.dismiss();
            activity.promoContainer.setVisibility(View.GONE);
            activity.storeContainer.setVisibility(View.VISIBLE);
            // Saves the unlock so the store stays open in later sessions.
            FlayrUser.getInstance().setPromoUnlocked(activity.getApplicationContext(), true);

            activity.trackEvent(new com.google.android.gms.analytics.n()
                    .a("user")
                    .b("redeem_popup_coupon")
                    .c("success")
                    .a());
        } else {
            // On failure the dialog stays open with an error; each attempt is tracked as success
            // or failure.
            activity.promoDialog.showError(R.string.popupstore_error_promo);

            activity.trackEvent(new com.google.android.gms.analytics.n()
                    .a("user")
                    .b("redeem_popup_coupon")
                    .c("failure")
                    .a());
        }
    }
}
