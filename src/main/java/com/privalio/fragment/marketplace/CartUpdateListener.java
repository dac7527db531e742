/*
 * Handles the server's reply to a cart update. A fresh success reloads the cart, and a fresh 1306
 * error shows the locked-cart message. Any other case, including every cached reply, shows a
 * generic connection error.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class CartUpdateListener implements ResponseListener<BaseResponse> {
    final MarketplaceCartFragment fragment;

    CartUpdateListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse response, boolean cached) {
        // Success does not clear loading here; it only starts the refresh.
        if (response.isSuccess() && !cached){
            fragment.refresh(false);
        } else if (!response.isSuccess() && !cached && response.getErrorCode() == 1306){
            fragment.setLoading(false);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.error_cart_locked),
                    Toast.LENGTH_LONG).show();
        } else{
            // Server errors other than 1306 also land here and show the connection error, not the
            // server's message.
            fragment.setLoading(false);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error),
                    Toast.LENGTH_LONG).show();
        }
    }
}
