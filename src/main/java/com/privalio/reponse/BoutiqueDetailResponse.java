/*
 * Boutique entity as served by the detail call, extended with the success flag, which survives
 * parcelling as one trailing byte.
 */
package com.privalio.reponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.BoutiqueEntity;

public class BoutiqueDetailResponse extends BoutiqueEntity {

  @SerializedName("success")
  private boolean success;

  public boolean isSuccess() {
    return success;
  }

  public static final Creator<BoutiqueDetailResponse> CREATOR = new BoutiqueDetailResponseCreator();

  public BoutiqueDetailResponse() {}

  protected BoutiqueDetailResponse(final Parcel in) {
    super(in);
    // Any nonzero byte reads as true; the write side emits 1 or 0 after the parent's data, so this
    // read must stay after super(in).
    success = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    super.writeToParcel(dest, flags);
    dest.writeByte(success ? (byte) 1 : (byte) 0);
  }
}
