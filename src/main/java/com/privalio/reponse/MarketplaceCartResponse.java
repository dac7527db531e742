/*
 * Holds the marketplace cart entity that Gson reads from the JSON "cart" key, the same shape that
 * CartResponse holds.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.MarketplaceMetaCartEntity;

public class MarketplaceCartResponse extends BaseResponse {

    @SerializedName("cart")
    private MarketplaceMetaCartEntity cart;

    public MarketplaceMetaCartEntity getCart() {
        return cart;
    }

}
