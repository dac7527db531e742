/*
 * One page of boutiques plus a family id, read from JSON and parcelable. The Parcel form carries
 * just items and familyId, in that order, so the constructor below and writeToParcel must change
 * together.
 */
package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.BoutiqueEntity;

public class BoutiqueListResponse extends PagedResponse implements Parcelable {

  public static final Creator<BoutiqueListResponse> CREATOR = new BoutiqueListResponseCreator();

  public BoutiqueListResponse() {}

  protected BoutiqueListResponse(final Parcel in) {
    items = in.createTypedArray(BoutiqueEntity.CREATOR);
    familyId = in.readInt();
  }

  @SerializedName("items")
  private BoutiqueEntity[] items;

  public BoutiqueEntity[] getItems() {
    return items;
  }

  @Override
  public Object[] getItemArray() {
    return getItems();
  }

  @SerializedName("family_id")
  private int familyId;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeTypedArray(items, flags);
    dest.writeInt(familyId);
  }
}
