/*
 * Lets Android rebuild ProductDetailResponse objects from a Parcel through that class's Parcel
 * constructor, and allocate typed arrays for newArray.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductDetailResponseCreator implements Parcelable.Creator<ProductDetailResponse> {

  @Override
  public ProductDetailResponse createFromParcel(final Parcel parcel) {
    return new ProductDetailResponse(parcel);
  }

  @Override
  public ProductDetailResponse[] newArray(final int size) {
    return new ProductDetailResponse[size];
  }
}
