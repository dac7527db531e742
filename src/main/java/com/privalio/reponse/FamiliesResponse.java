/*
 * Full list of families treated as a single page, so the paging values are derived from the array
 * rather than taken from JSON. Only the items pass through the Parcel.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.FamilyEntity;

public class FamiliesResponse extends PagedResponse implements Parcelable {


  public static final Creator<FamiliesResponse> CREATOR = new FamiliesResponseCreator();


  @SerializedName("items")
  private FamilyEntity[] items;

  public void setItems(FamilyEntity[] items) {
    this.items = items;
  }

  public FamilyEntity[] getItems() {
    return items;
  }

  @Override
  public Object[] getItemArray() {
    return getItems();
  }

  public FamiliesResponse() {}

  protected FamiliesResponse(final Parcel in) {
    items = in.createTypedArray(FamilyEntity.CREATOR);
  }

  @Override
  public int getOffset() {
    return 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public int getLimit() {
    return getTotal();
  }

  @Override
  public int getTotal() {
    // Limit returns this same count; for 5 families that gives offset 0, limit 5 and total 5, and
    // a null array gives 0 for both.
    return items == null ? 0 : items.length;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeTypedArray(items, flags);
  }
}
