/*
 * Checks a coupon code typed into the promo dialog. A match dismisses the dialog, swaps the promo
 * button for the green thumb view, stores the coupon as active for the user and logs a success
 * event. Any other input leaves the dialog open with an error and logs a failure event.
 */
package com.torrezo.flayr;

import android.text.TextUtils;
import android.view.View;

import com.privalio.core.FlayrUser;
import com.privalio.fragment.dialog.TextConfirmListener;
import com.privalio.fragment.dialog.TextInputDialog;

import java.util.Locale;

class RedeemCouponCallback implements TextConfirmListener{
    final FlayrStorePromoActivity activity;

    RedeemCouponCallback(FlayrStorePromoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(TextInputDialog dialog, String input) {
        // Null or empty input fails at once; otherwise the input is lowercased in the default
        // locale before comparison, so letter case in the typed code does not matter.
        if (!TextUtils.isEmpty(input) && input.toLowerCase(Locale.getDefault()).equals("helloflayr")) {
            activity.promoDialog.dismiss();
            activity.promoButton.setVisibility(View.GONE);
            activity.greenThumbView.setVisibility(View.VISIBLE);
            // The flag is stored through FlayrUser with the application context.
            FlayrUser.getInstance().setFlayrStoreCouponActive(activity.getApplicationContext(), true);

            activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("user")
                    .setAction("redeem_popup_coupon")
                    .setLabel("success")
                    .build());
        } else {
            // The dialog is not dismissed here, so the user can correct the code and try again.
            activity.promoDialog.showError(R.string.popupstore_error_promo);

            activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("user")
                    .setAction("redeem_popup_coupon")
                    .setLabel("failure")
                    .build());
        }
    }
}
