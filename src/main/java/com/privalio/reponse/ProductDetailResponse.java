/*
 * Adds the server's "success" flag to a product; when parcelled, the flag travels as one byte
 * after whatever ProductEntity writes, and the Parcel constructor reads it back in that same
 * order.
 */
package com.privalio.reponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.ProductEntity;

/**
 * Product entity with the server's success flag added on top.
 */
public class ProductDetailResponse extends ProductEntity {

  @SerializedName("success")
  private boolean success;

  public boolean isSuccess() {
    return success;
  }

  public static final Creator<ProductDetailResponse> CREATOR = new ProductDetailResponseCreator();

  public ProductDetailResponse() {}

  protected ProductDetailResponse(final Parcel in) {
    super(in);
    // Must come after super, which reads the parent's fields first; any nonzero byte reads as
    // true.
    success = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    super.writeToParcel(dest, flags);
    // Written last, matching the read order in the Parcel constructor.
    dest.writeByte(success ? (byte) 1 : (byte) 0);
  }
}
