/*
 * Holds an order as the server returns it: creation time, ids, order count, current and original
 * total price, currency, state text and state id, invoice id, reference, three URLs, and arrays of
 * sellers, products and vouchers. Gson fills the fields from JSON through their @SerializedName
 * keys. The Parcel constructor and writeToParcel copy them in one fixed order, rebuilding nested
 * arrays through each element type's CREATOR. The meta order id, invoice id, detail URL and
 * sellers travel through the Parcel but have no getter here.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MarketplaceMetaOrderEntity implements Parcelable {

    public static final Parcelable.Creator<MarketplaceMetaOrderEntity> CREATOR = new Parcelable.Creator<MarketplaceMetaOrderEntity>() {
        @Override
        public MarketplaceMetaOrderEntity createFromParcel(Parcel in) {
            return new MarketplaceMetaOrderEntity(in);
        }

        @Override
        public MarketplaceMetaOrderEntity[] newArray(int size) {
            return new MarketplaceMetaOrderEntity[size];
        }
    };

    /**
     * Datetime of the order creation
     */
    @SerializedName("created_at")
    private Date createdAt;

    /**
     * ID of the meta order
     */
    @SerializedName("meta_order_id")
    private int metaOrderId;

    /**
     * Number of orders
     */
    @SerializedName("total_orders")
    private int totalOrders;

    /**
     * Total price of the order
     */
    @SerializedName("total_price")
    private int totalPrice;
    @SerializedName("original_total_price")
    private int originalTotalPrice;

    /**
     * Currency of the meta order
     */
    @SerializedName("currency")
    private String currency;

    @SerializedName("meta_order_state")
    private String metaOrderState;
    @SerializedName("id_meta_order_state")
    private int metaOrderStateId;
    @SerializedName("meta_invoice_id")
    private int metaInvoiceId;

    /**
     * External Reference
     */
    @SerializedName("reference")
    private String reference;

    @SerializedName("contact_url")
    private String contactUrl;

    @SerializedName("return_url")
    private String returnUrl;

    @SerializedName("detail_url")
    private String detailUrl;

    @SerializedName("sellers")
    private MarketplaceSellerEntitiy[] sellers;

    /**
     * List of Products
     */
    @SerializedName("products")
    private ProductOrderEntity[] products;

    /**
     * List of Vouchers
     */
    @SerializedName("vouchers")
    private VoucherEntity[] vouchers;

    public MarketplaceMetaOrderEntity() {
    }

    protected MarketplaceMetaOrderEntity(Parcel in) {
        // Dates cross the Parcel as epoch milliseconds, with -1 standing for a null date. For
        // example, 1000 becomes a Date one second after the epoch, while -1 restores null.
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        metaOrderId = in.readInt();
        totalOrders = in.readInt();
        totalPrice = in.readInt();
        originalTotalPrice = in.readInt();
        currency = in.readString();
        metaOrderState = in.readString();
        metaOrderStateId = in.readInt();
        metaInvoiceId = in.readInt();
        reference = in.readString();
        contactUrl = in.readString();
        returnUrl = in.readString();
        detailUrl = in.readString();
        // The three typed arrays are read back as sellers, products, then vouchers, matching the
        // three writeTypedArray calls. An array written as null comes back as null.
        sellers = in.createTypedArray(MarketplaceSellerEntitiy.CREATOR);
        products = in.createTypedArray(ProductOrderEntity.CREATOR);
        vouchers = in.createTypedArray(VoucherEntity.CREATOR);
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getTotalOrders() {
        return totalOrders;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MarketplaceCurrency getCurrency() {
        // Uses an exact enum-name match, so only "EUR" and "USD" succeed. Other text throws
        // IllegalArgumentException, and a null currency throws NullPointerException.
        return MarketplaceCurrency.valueOf(currency);
    }

    public String getMetaOrderState() {
        return metaOrderState;
    }

    public int getMetaOrderStateId() {
        return metaOrderStateId;
    }

    public String getReference() {
        return reference;
    }

    public String getContactUrl() {
        return contactUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public ProductOrderEntity[] getProducts() {
        return products;
    }

    public VoucherEntity[] getVouchers() {
        return vouchers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // getTime() gives epoch milliseconds, and -1 is the marker the reader checks to restore a
        // null createdAt.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeInt(metaOrderId);
        dest.writeInt(totalOrders);
        dest.writeInt(totalPrice);
        dest.writeInt(originalTotalPrice);
        dest.writeString(currency);
        dest.writeString(metaOrderState);
        dest.writeInt(metaOrderStateId);
        dest.writeInt(metaInvoiceId);
        dest.writeString(reference);
        dest.writeString(contactUrl);
        dest.writeString(returnUrl);
        dest.writeString(detailUrl);
        dest.writeTypedArray(sellers, flags);
        dest.writeTypedArray(products, flags);
        dest.writeTypedArray(vouchers, flags);
    }
}
