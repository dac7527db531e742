/*
 * Holds one cart's data as Gson reads it from JSON through the @SerializedName keys, and lets it
 * travel between Android components as a Parcelable. The Parcel constructor reads the fields in
 * the order writeToParcel writes them: cart and boutique ids, boutique name, the four totals,
 * currency, carrier id, then the product and voucher arrays. Nested products and vouchers are
 * rebuilt through their own CREATOR objects, so their parcel layouts must stay in step as well.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MarketplaceCartEntity extends AbstractMarketplaceCartEntity {

    /**
     * The Android framework looks this Creator up by the exact name CREATOR to rebuild instances
     * from a Parcel and to allocate typed arrays; MarketplaceMetaCartEntity uses it to restore its
     * carts array.
     */
    public static final Parcelable.Creator<MarketplaceCartEntity> CREATOR = new Parcelable.Creator<MarketplaceCartEntity>() {
        @Override
        public MarketplaceCartEntity createFromParcel(Parcel in) {
            return new MarketplaceCartEntity(in);
        }

        @Override
        public MarketplaceCartEntity[] newArray(int size) {
            return new MarketplaceCartEntity[size];
        }
    };

    @SerializedName("id_cart")
    private int cartId;

    @SerializedName("id_boutique")
    private int boutiqueId;

    @SerializedName("boutique_name")
    private String boutiqueName;

    /**
     * Amounts are plain ints taken as sent in the JSON, with no conversion or rounding done here.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("total_products")
    private int totalProducts;
    @SerializedName("total_shipping")
    private int totalShipping;
    @SerializedName("total_discounts")
    private int totalDiscounts;

    @SerializedName("currency")
    private String currency;

    @SerializedName("id_carrier")
    private int carrierId;
    /**
     * List of Products
     */
    @SerializedName("products")
    private ProductCartEntity[] products;

    /**
     * List of Vouchers
     */
    @SerializedName("vouchers")
    private VoucherEntity[] vouchers;

    public MarketplaceCartEntity() {
        super();
    }

    /**
     * Reads no parent state, just as writeToParcel writes none, so the first int in the Parcel is
     * the cart id. A new field must go at the same position here and in writeToParcel, or every
     * later value is misassigned.
     */
    protected MarketplaceCartEntity(Parcel in) {
        cartId = in.readInt();
        boutiqueId = in.readInt();
        boutiqueName = in.readString();
        total = in.readInt();
        totalProducts = in.readInt();
        totalShipping = in.readInt();
        totalDiscounts = in.readInt();
        currency = in.readString();
        carrierId = in.readInt();
        products = in.createTypedArray(ProductCartEntity.CREATOR);
        vouchers = in.createTypedArray(VoucherEntity.CREATOR);

    }

    public int getBoutiqueId() {
        return boutiqueId;
    }

    public ProductCartEntity[] getProducts() {
        return products;
    }

    public VoucherEntity[] getVouchers() {
        return vouchers;
    }

    public int getCarrierId() {
        return carrierId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cartId);
        dest.writeInt(boutiqueId);
        dest.writeString(boutiqueName);
        dest.writeInt(total);
        dest.writeInt(totalProducts);
        dest.writeInt(totalShipping);
        dest.writeInt(totalDiscounts);
        dest.writeString(currency);
        dest.writeInt(carrierId);
        dest.writeTypedArray(products, flags);
        dest.writeTypedArray(vouchers, flags);
    }
}
