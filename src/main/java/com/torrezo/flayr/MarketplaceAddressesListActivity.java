/*
 * Hosts PostalAddressFragment, the list of the user's postal addresses with their creation,
 * editing and deletion.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privalio.fragment.marketplace.PostalAddressFragment;

public class MarketplaceAddressesListActivity extends FragmentHostActivity {

    /**
     * The intent carries no extras, and nothing in this screen reads any.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MarketplaceAddressesListActivity.class);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        // The extras are ignored, so the address fragment is created without arguments.
        return Fragment.instantiate(this, PostalAddressFragment.class.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is applied once the host's own onCreate has run.
        setTitleRes(R.string.menu_addresses);
    }
}
