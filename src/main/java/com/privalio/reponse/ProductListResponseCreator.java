/*
 * Creator Android uses to rebuild ProductListResponse from a Parcel via its protected constructor,
 * and to allocate typed arrays.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductListResponseCreator implements Parcelable.Creator<ProductListResponse> {

  @Override
  public ProductListResponse createFromParcel(final Parcel parcel) {
    return new ProductListResponse(parcel);
  }

  @Override
  public ProductListResponse[] newArray(final int size) {
    return new ProductListResponse[size];
  }
}
