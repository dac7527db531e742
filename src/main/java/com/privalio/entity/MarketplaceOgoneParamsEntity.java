package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * What the card-payment gateway needs to charge a meta cart: amount, currency and cart id, plus
 * the merchant credentials (PSP id, API user, password and SHA passphrase).
 */
public class MarketplaceOgoneParamsEntity implements Parcelable {

    public static final Parcelable.Creator<MarketplaceOgoneParamsEntity> CREATOR = new MarketplaceOgoneParamsEntityCreator();

    @SerializedName("amount")
    private int amount;

    @SerializedName("currency")
    private String currency;

    @SerializedName("id_meta_cart")
    private int metacartId;

    @SerializedName("psp_id")
    private String pspId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("password")
    private String password;

    @SerializedName("sha_passphrase")
    private String shaPassphrase;

    public MarketplaceOgoneParamsEntity() {
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected MarketplaceOgoneParamsEntity(Parcel in) {
        amount = in.readInt();
        currency = in.readString();
        metacartId = in.readInt();
        pspId = in.readString();
        userId = in.readString();
        password = in.readString();
        shaPassphrase = in.readString();
    }

    public int getAmount() {
        return amount;
    }

    /**
     * The ISO 4217 code as sent by the server, e.g. "EUR".
     */
    public String getCurrency() {
        return currency;
    }

    public int getMetacartId() {
        return metacartId;
    }

    public String getPspId() {
        return pspId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getShaPassphrase() {
        return shaPassphrase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amount);
        dest.writeString(currency);
        dest.writeInt(metacartId);
        dest.writeString(pspId);
        dest.writeString(userId);
        dest.writeString(password);
        dest.writeString(shaPassphrase);
    }
}
