/*
 * Notification preferences read from the server, as five boolean switches beside the BaseResponse
 * status fields. A key absent from the JSON leaves its switch false, and with no setters the
 * values come from deserialization only.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;

public class NotificationSettingsResponse extends BaseResponse  {

    @SerializedName("social")
    private boolean social;

    @SerializedName("fashion_deals")
    private boolean fashionDeals;

    @SerializedName("deals")
    private boolean deals;

    @SerializedName("private_sales")
    private boolean privateSales;

    @SerializedName("partners")
    private boolean partners;

    public boolean isSocial() {
        return social;
    }

    public boolean isFashionDeals() {
        return fashionDeals;
    }

    public boolean isDeals() {
        return deals;
    }

    public boolean isPrivateSales() {
        return privateSales;
    }

    public boolean isPartners() {
        return partners;
    }

}
