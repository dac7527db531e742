/*
 * Describes a saved payment card: id, brand, number, holder, expiry, alias, default and expired
 * flags, and a numeric result code. Gson fills it from JSON, setters let the app build or edit
 * one, and the Parcelable methods copy every field in one fixed order. getBrandIcon turns the
 * brand text into a drawable resource for display.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.torrezo.flayr.R;
import com.google.gson.annotations.SerializedName;
import com.op.android.card.OPBrand;

public class MarketplacePaymentMethodEntity implements Parcelable {

    public static final Parcelable.Creator<MarketplacePaymentMethodEntity> CREATOR = new Parcelable.Creator<MarketplacePaymentMethodEntity>() {
        @Override
        public MarketplacePaymentMethodEntity createFromParcel(Parcel in) {
            return new MarketplacePaymentMethodEntity(in);
        }

        @Override
        public MarketplacePaymentMethodEntity[] newArray(int size) {
            return new MarketplacePaymentMethodEntity[size];
        }
    };

    @SerializedName("id")
    private int id;
    @SerializedName("brand")
    private String brand;
    @SerializedName("number")
    private String number;
    @SerializedName("card_holder")
    private String cardHolder;
    @SerializedName("expiration_date")
    private String expirationDate;
    @SerializedName("alias")
    private String alias;
    @SerializedName("default")
    private boolean isDefault;
    @SerializedName("expired")
    private boolean expired;
    /**
     * Payment state the server reports after saving the method: below 6 paid, 9 out of stock,
     * anything else failed.
     */
    @SerializedName("result")
    private int result;

    public MarketplacePaymentMethodEntity() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The default and expired flags take
     * one byte each, and any nonzero byte means true.
     */
    protected MarketplacePaymentMethodEntity(Parcel in) {
        id = in.readInt();
        brand = in.readString();
        number = in.readString();
        cardHolder = in.readString();
        expirationDate = in.readString();
        alias = in.readString();
        isDefault = in.readByte() != 0;
        expired = in.readByte() != 0;
        result = in.readInt();
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return this.number;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardHolder() {
        return this.cardHolder;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getExpirationDate() {
        return this.expirationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isExpired() { return expired; }

    public int getResult() {
        return result;
    }

    /**
     * Starts from the unknown-card icon and replaces it only for VISA or MASTER_CARD. A null or
     * empty brand, as TextUtils.isEmpty reports it, skips the lookup altogether. Because the
     * switch has no default, any other recognised brand also returns ic_card_unknown; a brand
     * matched as VISA returns ic_card_visa.
     */
    @DrawableRes
    public int getBrandIcon() {
        int icon = R.drawable.ic_card_unknown;
        if (!TextUtils.isEmpty(getBrand())) {
            // Brand text is matched through OPBrand.fromName; a null result keeps the generic icon.
            OPBrand brandType = OPBrand.fromName(getBrand());
            if (brandType != null)
                switch (brandType) {
                    case VISA:
                        icon = R.drawable.ic_card_visa;
                        break;
                    case MASTER_CARD:
                        icon = R.drawable.ic_card_mastercard;
                        break;
                }
        }
        return icon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(brand);
        dest.writeString(number);
        dest.writeString(cardHolder);
        dest.writeString(expirationDate);
        dest.writeString(alias);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        // Writes 1 for an expired card and 0 otherwise, the same encoding the reader decodes with
        // != 0.
        dest.writeByte((byte) ((true == expired) ? 0b01 : 0b00));
        dest.writeInt(result);
    }
}
