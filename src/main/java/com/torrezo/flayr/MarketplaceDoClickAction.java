/*
 * Debounced ButterKnife click handler that passes the clicked view to
 * MarketplaceOgoneActivity.onButtonClick. Utils.castParam casts the view to Button and puts the
 * method and parameter names into its error if the view is not a Button.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.Button;

class MarketplaceDoClickAction extends butterknife.internal.DebouncingOnClickListener {
    final MarketplaceOgoneActivity_ViewBinding binding;
    final MarketplaceOgoneActivity target;

    MarketplaceDoClickAction(MarketplaceOgoneActivity_ViewBinding marketplaceogoneactivity_viewbinding, MarketplaceOgoneActivity marketplaceogoneactivity) {
        super();
        this.binding = marketplaceogoneactivity_viewbinding;
        this.target = marketplaceogoneactivity;
    }

    @Override
    public void doClick(View view) {
        target.onButtonClick((Button)butterknife.internal.Utils.castParam(view, "doClick", 0, "onButtonClick", 0, Button.class));
    }
}
