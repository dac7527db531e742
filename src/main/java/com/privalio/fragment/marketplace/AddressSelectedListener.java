/*
 * Notified when an address is picked, together with the cart id the selection dialog was opened
 * for.
 */
package com.privalio.fragment.marketplace;

import com.privalio.entity.MarketplaceAddressEntity;

public interface AddressSelectedListener
{
    void onAddressSelected(AddressSelectionDialogFragment fragment, MarketplaceAddressEntity address, int cartId);
}
