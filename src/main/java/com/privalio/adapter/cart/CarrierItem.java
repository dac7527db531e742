package com.privalio.adapter.cart;

import com.privalio.entity.MarketplaceCarrierEntity;

/**
 * CarrierItem
 * <p/>
 * This CartItem holds the selected carrier
 */
public class CarrierItem implements CartItem {

    /**
     * Package-private with no constructor or setter shown, so only code in this package can fill
     * the carrier; otherwise getCarrier returns null.
     */
    MarketplaceCarrierEntity carrier;

    public MarketplaceCarrierEntity getCarrier() {
        return carrier;
    }
}
