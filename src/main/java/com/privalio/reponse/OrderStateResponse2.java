/*
 * Wraps the order state id read from the JSON "id_order_state" key, which is zero when the key is
 * absent.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;

public class OrderStateResponse2 extends BaseResponse {

    @SerializedName("id_order_state")
    private int idOrderState;

    public int getIdOrderState() { return idOrderState; }
}
