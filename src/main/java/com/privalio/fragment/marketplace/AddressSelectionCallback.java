/*
 * Links the edit dialog back to the selection list: cancelling closes the list, and saving reloads
 * it with auto-select, so a single address is chosen right away.
 */
package com.privalio.fragment.marketplace;

import com.privalio.entity.MarketplaceAddressEntity;

class AddressSelectionCallback implements AddressDialogListener
{
    final AddressSelectionDialogFragment fragment;

    AddressSelectionCallback(AddressSelectionDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(AddressEditDialogFragment dialog)
    {
        fragment.dismiss();
    }

    @Override
    public void onAddressSaved(AddressEditDialogFragment dialog, MarketplaceAddressEntity address)
    {
        fragment.loadAddresses(true);
    }
}
