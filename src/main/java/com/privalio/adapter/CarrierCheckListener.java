/*
 * Makes the carrier checkboxes act like radio buttons within each cart. Checking one stores its
 * key under its cart id in the adapter and redraws, so createCarrierView unchecks the other
 * carriers of that cart; an uncheck is undone.
 */
package com.privalio.adapter;

import android.widget.CompoundButton;

import com.privalio.adapter.cart.CarrierItem;
import com.privalio.entity.MarketplaceCarrierEntity;
import com.privalio.util.AppLog;

class CarrierCheckListener implements CompoundButton.OnCheckedChangeListener {

    MarketplaceListAdapter adapter;


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The tag is the row position set by createCarrierView.
            int position = (Integer) buttonView.getTag();
            AppLog.debug(MarketplaceListAdapter.logTag, "CHECK Carrier at position = " + position);
            MarketplaceCarrierEntity carrier = ((CarrierItem) adapter.getItem(position)).getCarrier();
            int idCart = carrier.getIdCart();
            String key = carrier.getKey();
            adapter.selectedCarrierIds.put(idCart, key);
            adapter.notifyDataSetChanged();
        } else {
            AppLog.debug(MarketplaceListAdapter.logTag, "YOU CAN't UNCHECK");
            // Rechecking fires this listener again with isChecked true, which stores the same key
            // and redraws.
            buttonView.setChecked(true);
        }

    }
}
