/*
 * Holds one ordered line item (order and detail ids, state, product name and quantity, integer
 * price and original price, currency code, picture, boutique and return data) as parsed by Gson
 * and moved through a Parcel. Only a few values have getters, and the currency is turned into an
 * enum only when it is read.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductOrderEntity implements Parcelable {

    public static final Parcelable.Creator<ProductOrderEntity> CREATOR = new Parcelable.Creator<ProductOrderEntity>() {
        public ProductOrderEntity createFromParcel(Parcel source) {
            return new ProductOrderEntity(source);
        }

        public ProductOrderEntity[] newArray(int size) {
            return new ProductOrderEntity[size];
        }
    };
    /**
     * Gson fills these by their JSON keys; the parcel format below uses a different order from
     * this declaration order.
     */
    @SerializedName("id_order_detail")
    private int idOrderDetail;
    @SerializedName("id_order_state")
    private String idOrderState;
    @SerializedName("id_order")
    private int idOrder;
    @SerializedName("product_attribute_id")
    int productAttributeId;
    @SerializedName("order_returnable")
    int orderReturnable;
    @SerializedName("order_return_quantity")
    int orderReturnQuantity;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("product_quantity")
    private int productQuantity;
    @SerializedName("id_product")
    private int idProduct;
    @SerializedName("currency_code")
    private String currencyCode;
    @SerializedName("order_state")
    private String orderState;
    @SerializedName("picture")
    private ImageEntity picture;
    @SerializedName("id_boutique")
    private int idBoutique;
    @SerializedName("price")
    private int price;
    @SerializedName("original_price")
    private int originalPrice;

    public ProductOrderEntity() {
    }

    /**
     * Order here, with productAttributeId first and originalPrice last, must mirror writeToParcel
     * exactly, not the order the fields are declared in.
     */
    protected ProductOrderEntity(Parcel in) {
        this.productAttributeId = in.readInt();
        this.orderReturnable = in.readInt();
        this.orderReturnQuantity = in.readInt();
        this.productName = in.readString();
        this.productQuantity = in.readInt();
        this.idProduct = in.readInt();
        this.currencyCode = in.readString();
        this.idOrderDetail = in.readInt();
        this.idOrder = in.readInt();
        this.orderState = in.readString();
        this.idOrderState = in.readString();
        this.picture = in.readParcelable(ImageEntity.class.getClassLoader());
        this.idBoutique = in.readInt();
        this.price = in.readInt();
        this.originalPrice = in.readInt();
    }

    public String getProductName() {
        return productName;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    /**
     * The enum's valueOf is case-sensitive, so a currency code that matches no constant name
     * throws IllegalArgumentException and a null code throws NullPointerException.
     */
    public MarketplaceCurrency getCurrency() {
        return MarketplaceCurrency.valueOf(currencyCode);
    }

    public ImageEntity getPicture() {
        return picture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productAttributeId);
        dest.writeInt(this.orderReturnable);
        dest.writeInt(this.orderReturnQuantity);
        dest.writeString(this.productName);
        dest.writeInt(this.productQuantity);
        dest.writeInt(this.idProduct);
        dest.writeString(this.currencyCode);
        dest.writeInt(this.idOrderDetail);
        dest.writeInt(this.idOrder);
        dest.writeString(this.orderState);
        dest.writeString(this.idOrderState);
        dest.writeParcelable(this.picture, flags);
        dest.writeInt(this.idBoutique);
        dest.writeInt(this.price);
        dest.writeInt(this.originalPrice);
    }
}
