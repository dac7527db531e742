/*
 * Maps a JSON reply holding a "status_code" int and a "data" ShortenEntity, and unlike the classes
 * around it, it extends no base response class.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.ShortenEntity;

public class ShortenResponse {
    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("data")
    private ShortenEntity data;

    public int getStatusCode() {
        return statusCode;
    }

    public ShortenEntity getData() {
        return data;
    }
}
