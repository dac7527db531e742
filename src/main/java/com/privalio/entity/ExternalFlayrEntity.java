/*
 * Extends ImageEntity with a score, a price and a currency. It can be filled by Gson, from a
 * Parcel, or directly from an org.json object. In the Parcel the ImageEntity part comes first,
 * then score, price and currency, so the constructor calls super(in) before reading its own
 * fields.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class ExternalFlayrEntity extends ImageEntity {

    @SerializedName("score")
    private int score;

    @SerializedName("price")
    private double price;

    @SerializedName("currency")
    private String currency;

    public ExternalFlayrEntity() {
        super("");
    }

    protected ExternalFlayrEntity(Parcel in) {
        super(in);
        score = in.readInt();
        price = in.readDouble();
        currency = in.readString();
    }

    public ExternalFlayrEntity(JSONObject jsonObj) throws JSONException {
        super(jsonObj);
        // getInt, getString and getDouble throw JSONException when a key is missing or cannot be
        // converted, so all three keys are required.
        score = jsonObj.getInt("score");
        currency = jsonObj.getString("currency");
        price = jsonObj.getDouble("price");
    }

    public int getScore() {
        return score;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        // A null or empty currency gives "$", as does "USD". Any other code, for example "GBP",
        // gives "€".
        return currency == null || currency.length() == 0 ? "$" : !currency.equals("USD") ? "€" : "$";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(score);
        dest.writeDouble(price);
        dest.writeString(currency);
    }

    public static final Parcelable.Creator<ExternalFlayrEntity> CREATOR = new ExternalFlayrEntityCreator();

}
