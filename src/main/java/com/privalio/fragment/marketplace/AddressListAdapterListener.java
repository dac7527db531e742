/*
 * Handles taps in a PostalAddressFragment's address list: a tap opens the edit dialog for that
 * address through openAddressDialog.
 */
package com.privalio.fragment.marketplace;

import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.MarketplaceAddressEntity;

class AddressListAdapterListener implements ItemClickListener<MarketplaceAddressEntity>
{
    final PostalAddressFragment fragment;

    AddressListAdapterListener(PostalAddressFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, MarketplaceAddressEntity itemData)
    {
        PostalAddressFragment.openAddressDialog(fragment, itemData);
    }

    @Override
    public boolean onItemLongClick(int position, MarketplaceAddressEntity itemData)
    {
        // Returning false leaves long clicks unconsumed.
        return false;
    }
}
