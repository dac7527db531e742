/*
 * Holds the cart entity that Gson reads from the JSON "cart" key, which stays null when the key is
 * absent.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.MarketplaceMetaCartEntity;

public class CartResponse extends BaseResponse {

    @SerializedName("cart")
    private MarketplaceMetaCartEntity cart;

    public MarketplaceMetaCartEntity getCart() {
        return cart;
    }

}
