/*
 * Callbacks an AddressEditDialogFragment fires when it is cancelled, or after a create, update or
 * delete succeeds.
 */
package com.privalio.fragment.marketplace;

import com.privalio.entity.MarketplaceAddressEntity;

public interface AddressDialogListener
{
    void onCancel(AddressEditDialogFragment fragment);
    void onAddressSaved(AddressEditDialogFragment fragment, MarketplaceAddressEntity address);
}
