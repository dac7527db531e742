/*
 * Wraps a single integer read from the JSON "number" key, which is zero when the key is absent.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;

public class CountResponse extends BaseResponse {

    @SerializedName("number")
    int number;

    public int getNumber() {
        return number;
    }
}
