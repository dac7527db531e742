/*
 * Holds the voucher fields shared by concrete vouchers, which Gson fills from JSON through the
 * SerializedName keys and which travel between Android components as a Parcel. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so a subclass that
 * adds fields must write and read them after these. Subclasses supply getValue.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public abstract class AbstractVoucherEntity implements Parcelable {

    @SerializedName("description")
    private String description;

    @SerializedName("code")
    private String code;

    @SerializedName("amount")
    private int amount;

    @SerializedName("currency")
    private String currency;

    @SerializedName("free_shipping")
    private Boolean freeShipping;

    AbstractVoucherEntity() {
    }

    AbstractVoucherEntity(Parcel in) {
        description = in.readString();
        code = in.readString();
        amount = in.readInt();
        currency = in.readString();
        // readValue and writeValue keep a null freeShipping as null, which a single byte could not
        // express.
        freeShipping = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public abstract int getValue();

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getAmount() {
        return amount;
    }

    public MarketplaceCurrency getCurrency() {
        return MarketplaceCurrency.valueOf(currency);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(code);
        dest.writeInt(amount);
        dest.writeString(currency);
        dest.writeValue(freeShipping);
    }
}
