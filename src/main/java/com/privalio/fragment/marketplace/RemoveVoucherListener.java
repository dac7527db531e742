/*
 * Handles the server's reply to removing a voucher from the cart. A fresh success logs
 * "remove_voucher" and shows the returned cart, or starts a refresh when no cart came back. A
 * fresh failure logs "remove_voucher_error" and shows a toast. A cached reply clears loading and
 * shows a connection error, whether it succeeded or not.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.torrezo.flayr.R;
import com.google.android.gms.analytics.HitBuilders;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.AbstractVoucherEntity;
import com.privalio.reponse.MarketplaceCartResponse;

class RemoveVoucherListener implements ResponseListener<MarketplaceCartResponse> {
    final MarketplaceCartFragment fragment;
    /**
     * Held so the analytics label can use the voucher's value once the reply arrives.
     */
    final AbstractVoucherEntity voucher;

    RemoveVoucherListener(MarketplaceCartFragment fragment, AbstractVoucherEntity voucher) {
        this.fragment = fragment;
        this.voucher = voucher;
    }

    @Override
    public void onResponse(MarketplaceCartResponse response, boolean cached) {
        if (response.isSuccess() && !cached){
            // The label is the voucher's integer value as text, so a value of 15 is sent as "15".
            fragment.sendAnalytics(new HitBuilders.EventBuilder()
                    .setCategory("marketplace")
                    .setAction("remove_voucher")
                    .setLabel(Integer.toString(voucher.getValue()))
                    .build());
            // When a successful reply has no cart, loading stays on while the refresh starts.
            if (response.getCart() == null) {
                fragment.refresh(false);
            } else {
                fragment.setLoading(false);
                fragment.setCart(response.getCart());
            }
        } else if (!response.isSuccess() && !cached){
            fragment.sendAnalytics(new HitBuilders.EventBuilder()
                    .setCategory("marketplace")
                    .setAction("remove_voucher_error")
                    .setLabel(Integer.toString(voucher.getValue()))
                    .build());
            fragment.setLoading(false);
            // Error code 1306 is reported as a locked cart; this error branch clears
            // loading.
            if (response.getErrorCode() == 1306) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.error_cart_locked),
                        Toast.LENGTH_LONG).show();
            } else {
                // Error codes other than 1306 show the server's own message.
                Toast.makeText(fragment.getActivity(), response.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
        } else{
            // Reached only when cached is true.
            fragment.setLoading(false);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error),
                    Toast.LENGTH_LONG).show();
        }
    }
}
