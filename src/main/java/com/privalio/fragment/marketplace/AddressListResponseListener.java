/*
 * Stores the loaded addresses in the fragment's addresses array, then picks what the selection
 * dialog does next.
 */
package com.privalio.fragment.marketplace;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceAddressListResponse;

class AddressListResponseListener implements ResponseListener<MarketplaceAddressListResponse>
{
    final AddressSelectionDialogFragment fragment;

    /**
     * True only when reloading after an address was saved, so a first address is picked at once.
     */
    final boolean autoSelect;

    AddressListResponseListener(AddressSelectionDialogFragment fragment, boolean autoSelect)
    {
        this.fragment = fragment;
        this.autoSelect = autoSelect;
    }

    @Override
    public void onResponse(MarketplaceAddressListResponse response, boolean fromCache)
    {
        fragment.addresses = response.getItems();

        // An empty list opens the add dialog straight away. With autoSelect, a single address is
        // chosen without showing the list. Otherwise the list is filled and shown.
        if (fragment.addresses.length <= 0)
            fragment.showAddressEditDialog();
        else if (autoSelect && fragment.addresses.length == 1)
        {
            fragment.dismiss();
            fragment.selectAddress(fragment.addresses[0]);
        }
        else
        {
            fragment.adapter.clear();
            fragment.adapter.addAll(fragment.addresses);
            fragment.adapter.notifyDataSetChanged();
            fragment.setListLoading(false);
        }
    }
}
