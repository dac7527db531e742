/*
 * Page of products plus a search entity taken from the search key. The Parcel form carries items
 * and then search, so the constructor below and writeToParcel must change together.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.ProductSearchEntity;

public class ProductListResponse extends PagedResponse implements Parcelable {

  @SerializedName("items")
  private ProductEntity[] items;

  @SerializedName("search")
  private ProductSearchEntity search;

  public ProductEntity[] getItems() {
    return items;
  }

  @Override
  public Object[] getItemArray() {
    return getItems();
  }

  public static final Creator<ProductListResponse> CREATOR = new ProductListResponseCreator();

  public ProductListResponse() {}

  protected ProductListResponse(final Parcel in) {
    items = in.createTypedArray(ProductEntity.CREATOR);
    // The class loader lets the Parcel resolve the ProductSearchEntity type; this read must stay
    // second to match writeToParcel.
    search = in.readParcelable(ProductSearchEntity.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public ProductSearchEntity getSearch() {
    return search;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeTypedArray(items, 0);
    dest.writeParcelable(search, 0);
  }
}
