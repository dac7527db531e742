/*
 * Describes one delivery carrier option: its name, delay, price and currency, whether it is free,
 * and the cart id, key and address it is tied to. Gson fills it from JSON and there are no
 * setters; the Parcel constructor reads the ten fields in exactly the order writeToParcel writes
 * them, with the nested address last.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MarketplaceCarrierEntity implements Parcelable {
    public static final Creator<MarketplaceCarrierEntity> CREATOR = new MarketplaceCarrierEntityCreator();
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("is_free")
    private boolean isFree;

    @SerializedName("delay")
    private String delay;

    @SerializedName("price")
    private int price;

    @SerializedName("currency")
    private String currency;

    @SerializedName("id_cart")
    private int idCart;

    @SerializedName("key")
    private String key;

    @SerializedName("id_address")
    private int idAddress;

    @SerializedName("address")
    private MarketplaceAddressEntity address;

    public MarketplaceCarrierEntity() {

    }

    public String getName() {
        return name;
    }

    public boolean isFree() {
        return isFree;
    }

    public String getDelay() {
        return delay;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected MarketplaceCarrierEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        isFree = in.readByte() != 0;
        delay = in.readString();
        price = in.readInt();
        currency = in.readString();
        idCart = in.readInt();
        key = in.readString();
        idAddress = in.readInt();
        // The nested address is read with its own class loader and comes back null when a null
        // address was written.
        address = in.readParcelable(MarketplaceAddressEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (isFree ? 1 : 0));
        dest.writeString(delay);
        dest.writeInt(price);
        dest.writeString(currency);
        dest.writeInt(idCart);
        dest.writeString(key);
        dest.writeInt(idAddress);
        dest.writeParcelable(address, flags);
    }

    /**
     * Converts the stored currency string to a MarketplaceCurrency by exact constant name;
     * Enum.valueOf throws IllegalArgumentException when no constant has that name and
     * NullPointerException when the string is null.
     */
    public MarketplaceCurrency getCurrency() {
        return MarketplaceCurrency.valueOf(currency);
    }

    public int getIdCart() {
        return idCart;
    }

    public String getKey() {
        return key;
    }

    public int getIdAddress() {
        return idAddress;
    }

    public MarketplaceAddressEntity getAddress() {
        return address;
    }
}
