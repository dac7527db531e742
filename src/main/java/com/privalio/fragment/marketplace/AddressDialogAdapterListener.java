/*
 * Relays the edit dialog's outcome to a PostalAddressFragment. A saved address makes that fragment
 * refresh its list, and a cancelled dialog changes nothing.
 */
package com.privalio.fragment.marketplace;

import com.privalio.entity.MarketplaceAddressEntity;

class AddressDialogAdapterListener implements AddressDialogListener
{
    final PostalAddressFragment fragment;

    AddressDialogAdapterListener(PostalAddressFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(AddressEditDialogFragment fragment)
    {

    }

    @Override
    public void onAddressSaved(AddressEditDialogFragment dialog, MarketplaceAddressEntity address)
    {
        fragment.refresh();
    }
}
