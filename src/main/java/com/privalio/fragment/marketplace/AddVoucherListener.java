/*
 * Handles the server's reply to adding a voucher code to the cart of a MarketplaceCartFragment. A
 * fresh success logs an "add_voucher" analytics event labelled with the code, then either shows
 * the returned cart or asks the fragment to refresh when none came back. A fresh failure logs
 * "add_voucher_error" and shows a toast. Every branch clears loading except the refresh path,
 * which leaves it as it is.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.torrezo.flayr.R;
import com.google.android.gms.analytics.HitBuilders;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceCartResponse;

class AddVoucherListener implements ResponseListener<MarketplaceCartResponse> {
    final MarketplaceCartFragment fragment;
    final String voucherCode;

    AddVoucherListener(MarketplaceCartFragment fragment, String voucherCode) {
        this.fragment = fragment;
        this.voucherCode = voucherCode;
    }

    @Override
    public void onResponse(MarketplaceCartResponse response, boolean cached) {
        // Only non-cached replies count as a real add; a cached reply falls through to the last
        // branch, whatever its success flag.
        if (response.isSuccess() && !cached) {
            fragment.sendAnalytics(new HitBuilders.EventBuilder()
                    .setCategory("marketplace")
                    .setAction("add_voucher")
                    .setLabel(voucherCode).build());
            // A successful reply may carry no cart, so the fragment is asked to reload it rather
            // than being given null.
            if (response.getCart() == null) {
                fragment.refresh(false);
            } else {
                fragment.setLoading(false);
                fragment.setCart(response.getCart());
            }
        } else if (!response.isSuccess() && !cached) {
            fragment.setLoading(false);
            fragment.sendAnalytics(new HitBuilders.EventBuilder()
                    .setCategory("marketplace")
                    .setAction("add_voucher_error")
                    .setLabel(voucherCode)
                    .build());
            // Error code 1306 gets the app's own locked-cart message; any other code shows the
            // server's error text.
            if (response.getErrorCode() == 1306) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.error_cart_locked),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(fragment.getActivity(), response.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            // Reached only when cached is true, whether the reply succeeded or not.
            fragment.setLoading(false);
            Toast.makeText(fragment.getActivity(), response.getErrorMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
