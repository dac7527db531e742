/*
 * Describes one product line inside a cart: product id, name, picture, price, currency, quantity,
 * availability, the chosen attribute variant id, and two arrays holding the current attributes and
 * the available attributes. Gson fills it from JSON, and MarketplaceCartEntity holds an array of
 * these. The Parcelable methods write productAttributeId first, then the other fields in
 * declaration order.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductCartEntity implements Parcelable {
    public static final Parcelable.Creator<ProductCartEntity> CREATOR = new Parcelable.Creator<ProductCartEntity>() {
        @Override
        public ProductCartEntity createFromParcel(Parcel in) {
            return new ProductCartEntity(in);
        }

        @Override
        public ProductCartEntity[] newArray(int size) {
            return new ProductCartEntity[size];
        }
    };

    @SerializedName("id_product")
    private int productId;
    @SerializedName("name")
    private String name;
    @SerializedName("picture")
    private ImageEntity picture;
    @SerializedName("price")
    private int price;
    @SerializedName("currency")
    private String currency;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("available")
    private boolean available;

    /**
     * Package-private, unlike the other fields, so classes in the same package can read it
     * directly as well as through getProductAttributeId.
     */
    @SerializedName("id_product_attribute")
    int productAttributeId;

    @SerializedName("attributes")
    private MarketplaceCurrentAttributeEntity[] attributes;
    @SerializedName("available_attributes")
    private MarketplaceAttributeEntity[] availableAttributes;

    public ProductCartEntity() {
    }

    /**
     * Reads in the exact order writeToParcel writes, starting with productAttributeId even though
     * it is declared later. Reordering only one side would misplace every value that follows.
     */
    protected ProductCartEntity(Parcel in) {
        productAttributeId = in.readInt();
        productId = in.readInt();
        name = in.readString();
        picture = in.readParcelable(MarketplaceCurrentAttributeEntity.class.getClassLoader());
        price = in.readInt();
        currency = in.readString();
        quantity = in.readInt();
        available = in.readByte() != 0;
        // Both attribute arrays are rebuilt through their element types' CREATOR objects, and each
        // comes back null if null was written.
        attributes = in.createTypedArray(MarketplaceCurrentAttributeEntity.CREATOR);
        availableAttributes = in.createTypedArray(MarketplaceAttributeEntity.CREATOR);
    }

    public int getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public ImageEntity getPicture() {
        return picture;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MarketplaceCurrency getCurrency() {
        // Converts the currency text by exact enum name, so only "EUR" and "USD" succeed. Any
        // other text throws IllegalArgumentException, and null throws NullPointerException.
        return MarketplaceCurrency.valueOf(currency);
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isAvailable() {
        return available;
    }

    public int getProductAttributeId() {
        return productAttributeId;
    }

    public MarketplaceCurrentAttributeEntity[] getAttributes() {
        return attributes;
    }

    public MarketplaceAttributeEntity[] getAvailableAttributes() {
        return availableAttributes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productAttributeId);
        dest.writeInt(productId);
        dest.writeString(name);
        dest.writeParcelable(picture, flags);
        dest.writeInt(price);
        dest.writeString(currency);
        dest.writeInt(quantity);
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeTypedArray(attributes, flags);
        dest.writeTypedArray(availableAttributes, flags);
    }
}
