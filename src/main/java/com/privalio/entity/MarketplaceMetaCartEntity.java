/*
 * Models a top-level cart that groups several MarketplaceCartEntity carts with the overall totals,
 * product count, lock and validation flags, chosen address, payment method and meta vouchers. Gson
 * fills it from JSON through the @SerializedName keys, and the Parcelable methods let it pass
 * between Android components. writeToParcel writes the parent's state first and then every own
 * field in a fixed order. Nested carts and vouchers are handled through their CREATOR objects, and
 * single nested objects through their class loaders.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MarketplaceMetaCartEntity extends AbstractMarketplaceCartEntity {

    public static final Parcelable.Creator<MarketplaceMetaCartEntity> CREATOR = new Parcelable.Creator<MarketplaceMetaCartEntity>() {
        @Override
        public MarketplaceMetaCartEntity createFromParcel(Parcel in) {
            return new MarketplaceMetaCartEntity(in);
        }

        @Override
        public MarketplaceMetaCartEntity[] newArray(int size) {
            return new MarketplaceMetaCartEntity[size];
        }
    };

    @SerializedName("id_meta_cart")
    private int metaCartId;

    @SerializedName("is_locked")
    private boolean locked;
    /**
     * Total of the cart
     */
    @SerializedName("total")
    private int total;
    /**
     * Total of the price of all the products
     */
    @SerializedName("total_products")
    private int totalProducts;
    /**
     * Number of products in the cart
     */
    @SerializedName("nb_products")
    private int nbProducts;

    /**
     * Total for the shipping
     */
    @SerializedName("total_shipping")
    private int totalShipping;
    /**
     * Total for the discounts
     */
    @SerializedName("total_discounts")
    private int totalDiscounts;

    /**
     * Currency of the cart
     */
    @SerializedName("currency")
    private String currency;
    /**
     * List of carts
     */
    @SerializedName("carts")
    private MarketplaceCartEntity[] carts;

    @SerializedName("ogone_params")
    private MarketplaceOgoneParamsEntity ogoneParams;

    @SerializedName("address")
    private MarketplaceAddressEntity address;
    @SerializedName("payment_method")
    private MarketplacePaymentMethodEntity paymentMethod;

    @SerializedName("meta_vouchers")
    private MetaVoucherEntity[] metaVouchers;

    /**
     * Set by the server after a declined payment, until the app has updated the order state.
     */
    @SerializedName("needs_validation")
    private boolean needsValidation;

    public MarketplaceMetaCartEntity() {
        super();
    }

    /**
     * Own fields are read in the same order writeToParcel writes them after its parent call. A
     * Parcel carries no field names, so a read that is one step out of place would misassign every
     * value after it.
     */
    protected MarketplaceMetaCartEntity(Parcel in) {
        metaCartId = in.readInt();
        // Booleans cross the Parcel as one byte. writeToParcel writes 1 or 0, and any nonzero byte
        // reads back as true.
        locked = in.readByte() != 0;
        total = in.readInt();
        totalProducts = in.readInt();
        nbProducts = in.readInt();
        totalShipping = in.readInt();
        totalDiscounts = in.readInt();
        currency = in.readString();
        // createTypedArray returns null when a null array was written, so getCarts can return
        // null.
        carts = in.createTypedArray(MarketplaceCartEntity.CREATOR);
        ogoneParams = in.readParcelable(MarketplaceOgoneParamsEntity.class.getClassLoader());
        address = in.readParcelable(MarketplaceAddressEntity.class.getClassLoader());
        paymentMethod = in.readParcelable(MarketplacePaymentMethodEntity.class.getClassLoader());
        metaVouchers = in.createTypedArray(MetaVoucherEntity.CREATOR);
        needsValidation = in.readByte() != 0;
    }

    public int getMetaCartId() {
        return metaCartId;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getTotal() {
        return total;
    }

    public int getNbProducts() {
        return nbProducts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTotalProducts() {
        return totalProducts;
    }

    public int getTotalShipping() {
        return totalShipping;
    }

    public int getTotalDiscounts() {
        return totalDiscounts;
    }

    /**
     * Maps the stored text to the enum by exact, case-sensitive name. "EUR" gives EUR, while "eur"
     * or any other text throws IllegalArgumentException, and a null currency throws
     * NullPointerException.
     */
    public MarketplaceCurrency getCurrency() {
        return MarketplaceCurrency.valueOf(currency);
    }

    public MarketplaceCartEntity[] getCarts() {
        return carts;
    }

    public MarketplaceOgoneParamsEntity getOgoneParams() {
        return ogoneParams;
    }

    public MarketplaceAddressEntity getAddress() {
        return address;
    }

    public MarketplacePaymentMethodEntity getPaymentMethod() {
        return paymentMethod;
    }

    public MetaVoucherEntity[] getMetaVouchers() {
        // Unlike the other array getters in these entities, turns a missing list into an empty
        // array. For example, JSON without "meta_vouchers" gives length 0, so callers can loop
        // without a null check.
        return this.metaVouchers == null ? new MetaVoucherEntity[0] : metaVouchers;
    }

    public boolean needsValidation() {
        return needsValidation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent class writes its own state first, ahead of every field below.
        super.writeToParcel(dest, flags);
        dest.writeInt(metaCartId);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeInt(total);
        dest.writeInt(totalProducts);
        dest.writeInt(nbProducts);
        dest.writeInt(totalShipping);
        dest.writeInt(totalDiscounts);
        dest.writeString(currency);
        dest.writeTypedArray(carts, flags);
        dest.writeParcelable(ogoneParams, flags);
        dest.writeParcelable(address, flags);
        dest.writeParcelable(paymentMethod, flags);
        dest.writeTypedArray(metaVouchers, flags);
        dest.writeByte((byte) (needsValidation ? 1 : 0));
    }
}
