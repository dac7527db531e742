package com.privalio.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The user's ambassador status: the personal invitation code, the link to share it and the
 * remaining balance, as the server formats it for display.
 */
public class AmbassadorStatusEntity {

    @SerializedName("code")
    private String code;

    @SerializedName("share_link")
    private String shareLink;

    @SerializedName("balance")
    private String balance;

    public String getCode() {
        return code;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getBalance() {
        return balance;
    }
}
