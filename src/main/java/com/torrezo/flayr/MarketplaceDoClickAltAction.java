/*
 * Debounced click handler with the same behaviour as MarketplaceDoClickAction. Utils.castParam
 * casts the clicked view to Button, naming doClick and onButtonClick in its error if the view is
 * not a Button, and the result goes to MarketplaceOgoneActivity.onButtonClick.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.Button;

class MarketplaceDoClickAltAction extends butterknife.internal.DebouncingOnClickListener {
    final MarketplaceOgoneActivity_ViewBinding binding;
    final MarketplaceOgoneActivity target;

    MarketplaceDoClickAltAction(MarketplaceOgoneActivity_ViewBinding marketplaceogoneactivity_viewbinding, MarketplaceOgoneActivity marketplaceogoneactivity) {
        super();
        this.binding = marketplaceogoneactivity_viewbinding;
        this.target = marketplaceogoneactivity;
    }

    @Override
    public void doClick(View view) {
        target.onButtonClick((Button)butterknife.internal.Utils.castParam(view, "doClick", 0, "onButtonClick", 0, Button.class));
    }
}
