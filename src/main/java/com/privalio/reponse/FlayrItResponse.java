/*
 * Product details in this reply: price, currency, name, shop id, product URL, pictures and
 * collections, on top of the BaseResponse status fields. Gson fills it from JSON, getCurrency
 * turns the raw currency code into a MarketplaceCurrency, and the Parcel form carries only these
 * seven fields.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.ImageEntity;
import com.privalio.entity.MarketplaceCurrency;

public class FlayrItResponse extends BaseResponse implements Parcelable {

  @SerializedName("price")
  private int price;

  @SerializedName("currency")
  private String currency;

  @SerializedName("name")
  private String name;

  @SerializedName("shop_id")
  private int shopId;

  @SerializedName("product_url")
  private String productUrl;

  @SerializedName("pictures")
  private ImageEntity[] pictures;

  @SerializedName("collections")
  private CollectionEntity[] collections;


  public int getPrice() {
    return price;
  }

  /**
   * Enum.valueOf needs the exact constant name, case included; a null currency throws
   * NullPointerException and an unknown or differently cased code throws IllegalArgumentException,
   * and both end in the EUR fallback.
   */
  public MarketplaceCurrency getCurrency() {
    MarketplaceCurrency curr;
    try {
      curr = MarketplaceCurrency.valueOf(currency);
    } catch(Exception e) {
      curr = MarketplaceCurrency.EUR;
    }
    return curr;
  }

  public String getName() {
    return name;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getProductUrl() {
    return productUrl;
  }

  public ImageEntity[] getPictures() {
    return pictures;
  }

  public CollectionEntity[] getCollections() {
    return collections;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // Field order here must match the Parcel constructor: price, currency, name, shopId,
    // productUrl, pictures, collections.
    dest.writeInt(this.price);
    dest.writeString(this.currency);
    dest.writeString(this.name);
    dest.writeInt(this.shopId);
    dest.writeString(this.productUrl);
    dest.writeTypedArray(this.pictures, flags);
    dest.writeTypedArray(this.collections, flags);
  }

  public FlayrItResponse() {}

  protected FlayrItResponse(final Parcel in) {
    this.price = in.readInt();
    this.currency = (in.readString());
    this.name = in.readString();
    this.shopId = in.readInt();
    this.productUrl = in.readString();
    this.pictures = in.createTypedArray(ImageEntity.CREATOR);
    this.collections = in.createTypedArray(CollectionEntity.CREATOR);
  }

  public static final Creator<FlayrItResponse> CREATOR = new FlayrItResponseCreator();
}
