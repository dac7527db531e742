/*
 * One page of categories from the server. The Parcel form holds just the items array, so the
 * constructor below and writeToParcel must change together.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.CategoryEntity;

public class CategoriesListResponse extends PagedResponse implements Parcelable {


  public static final Creator<CategoriesListResponse> CREATOR = new CategoriesListResponseCreator();

  public CategoriesListResponse() {}

  protected CategoriesListResponse(final Parcel in) {
    items = in.createTypedArray(CategoryEntity.CREATOR);
  }

  @SerializedName("items")
  private CategoryEntity[] items;

  public CategoryEntity[] getItems() {
    return items;
  }

  @Override
  public Object[] getItemArray() {
    return getItems();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeTypedArray(items, flags);
  }
}
