/*
 * Takes an address picked in the address selection dialog and stores its id on the cart fragment
 * through MarketplaceCartFragment.setAddressId; the dialog and position arguments are ignored.
 */
package com.privalio.fragment.marketplace;

import com.privalio.entity.MarketplaceAddressEntity;

class AddressSelectedListener2 implements AddressSelectedListener {
    final MarketplaceCartFragment fragment;

    AddressSelectedListener2(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddressSelected(AddressSelectionDialogFragment dialog,
            MarketplaceAddressEntity address, int position) {
        MarketplaceCartFragment.setAddressId(fragment, address.getIdAddress());
    }
}
