/*
 * Carries a quantity and a price, both ints that Gson reads from "quantity" and "price", and each
 * is zero when its key is absent.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;

public class PriceQuantityResponse extends BaseResponse {

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("price")
    private int price;

    public int getQuantity() {
        return quantity;
    }

    public int getPrice() {
        return price;
    }

}
