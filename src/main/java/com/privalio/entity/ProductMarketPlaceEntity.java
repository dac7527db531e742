/*
 * Holds a product's marketplace offer (product and attribute ids, picture, integer price, currency
 * code, stock quantity and selectable attributes) as parsed from JSON by Gson, and passes it
 * through a Parcel. The currency is kept as the raw string and only turned into an enum when it is
 * read.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductMarketPlaceEntity implements Parcelable {

    public static final Parcelable.Creator<ProductMarketPlaceEntity> CREATOR = new Parcelable.Creator<ProductMarketPlaceEntity>() {
        public ProductMarketPlaceEntity createFromParcel(Parcel source) {
            return new ProductMarketPlaceEntity(source);
        }

        public ProductMarketPlaceEntity[] newArray(int size) {
            return new ProductMarketPlaceEntity[size];
        }
    };

    @SerializedName("id_product")
    private int idProduct;
    @SerializedName("name")
    private String name;
    @SerializedName("id_product_attribute")
    private int idProductAttribute;
    @SerializedName("picture")
    private ImageEntity picture;
    @SerializedName("price")
    private int price;
    @SerializedName("currency")
    private String currency;
    @SerializedName("quantity")
    private int quantity;

    @SerializedName("available_attributes")
    private MarketplaceAttributeEntity[] availableAttributes;

    public ProductMarketPlaceEntity() {
    }

    /**
     * Reads in the order writeToParcel writes; availableAttributes comes back null if null was
     * written.
     */
    protected ProductMarketPlaceEntity(Parcel in) {
        idProduct = in.readInt();
        name = in.readString();
        idProductAttribute = in.readInt();
        picture = in.readParcelable(ImageEntity.class.getClassLoader());
        price = in.readInt();
        currency = in.readString();
        quantity = in.readInt();
        availableAttributes = in.createTypedArray(MarketplaceAttributeEntity.CREATOR);
    }

    public int getIdProduct() {
        return idProduct;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Converts on every call with the enum's valueOf, which is case-sensitive: a code that matches
     * no constant name throws IllegalArgumentException and a null code throws
     * NullPointerException.
     */
    public MarketplaceCurrency getCurrency() {
        return MarketplaceCurrency.valueOf(currency);
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MarketplaceAttributeEntity[] getAvailableAttributes() {
        return availableAttributes;
    }

    public ImageEntity getPicture() {
        return picture;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idProduct);
        dest.writeString(name);
        dest.writeInt(idProductAttribute);
        dest.writeParcelable(picture, flags);
        dest.writeInt(price);
        dest.writeString(currency);
        dest.writeInt(quantity);
        dest.writeTypedArray(availableAttributes, flags);
    }
}
