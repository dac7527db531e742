/*
 * Hosts the cart screen (MarketplaceCartFragment). A meta cart passed in the intent is shown at
 * once; without one the fragment loads the cart from the server.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privalio.entity.MarketplaceMetaCartEntity;
import com.privalio.fragment.marketplace.MarketplaceCartFragment;

public class MarketplaceCartActivity extends FragmentHostActivity {

    /**
     * The meta cart travels under the fragment's own key, so the extras serve as its arguments.
     */
    public static Intent createIntent(Context context, MarketplaceMetaCartEntity metaCart) {
        return new Intent(context, MarketplaceCartActivity.class).putExtra(MarketplaceCartFragment.METACART_EXTRA, metaCart);
    }

    public static Intent newIntent(Context context, MarketplaceMetaCartEntity metaCart) {
        return createIntent(context, metaCart);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        return MarketplaceCartFragment.newInstance(this, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.menu_cart);
    }
}
