/*
 * Handles a network failure while removing cart items. It puts the list selection mode and the
 * bottom bar back to match the last known cart, then clears loading.
 */
package com.privalio.fragment.marketplace;

import android.widget.AbsListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class CartRemoveErrorListener implements ErrorListener {
    final MarketplaceCartFragment fragment;
    CartRemoveErrorListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        if (!fragment.isAdded()) {
            return;
        }
        Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
        // Multi-choice modal mode is set again so items can be selected for removal once more.
        fragment.cartList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        // The bottom bar is shown only while metaCart has at least one product; this line needs
        // metaCart to be non-null.
        MarketplaceCartFragment.setViewVisible(fragment.bottomBar, fragment.metaCart.getNbProducts() > 0);
        fragment.setLoading(false);
    }
}
