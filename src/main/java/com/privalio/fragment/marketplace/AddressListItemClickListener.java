/*
 * Turns a tap in the selection list into the add-address dialog for the footer row, or into
 * choosing that row's address and closing the list.
 */
package com.privalio.fragment.marketplace;

import android.view.View;
import android.widget.AdapterView;

class AddressListItemClickListener implements AdapterView.OnItemClickListener
{
    final AddressSelectionDialogFragment fragment;

    AddressListItemClickListener(AddressSelectionDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (view.equals(fragment.footerView))
            fragment.showAddressEditDialog();
        else
        {
            // position indexes addresses directly, which holds while the list has no header rows.
            fragment.selectAddress(fragment.addresses[position]);
            fragment.dismiss();
        }
    }
}
