/*
 * Reply carrying an order state id alongside the BaseResponse status fields.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;

public class OrderStateResponse extends BaseResponse {

    @SerializedName("id_order_state")
    private int orderStateId;

    public int getOrderStateId() {
        return orderStateId;
    }

}
