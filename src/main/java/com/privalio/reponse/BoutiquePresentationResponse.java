package com.privalio.reponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.ThemeEntity;

/**
 * A boutique's presentation: its name, an HTML page and an optional product selection. It is a
 * BaseResponse, but parcelling does not keep the success or error fields.
 */
public class BoutiquePresentationResponse extends BaseResponse implements Parcelable {

  @SerializedName("name")
  private String name;

  @SerializedName("html")
  private String html;

  @SerializedName("selection")
  private ThemeEntity selection;

  public String getName() {
    return name;
  }

  public String getHtml() {
    return html;
  }

  /**
   * Null when the boutique offers no selection.
   */
  public ThemeEntity getSelection() {
    return selection;
  }

  public static final Creator<BoutiquePresentationResponse> CREATOR = new BoutiquePresentationResponseCreator();

  public BoutiquePresentationResponse() {}

  /**
   * The order is name, html, then selection, the same as writeToParcel.
   */
  protected BoutiquePresentationResponse(final Parcel in) {
    name = in.readString();
    html = in.readString();
    selection = in.readParcelable(ThemeEntity.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeString(name);
    dest.writeString(html);
    dest.writeParcelable(selection, flags);
  }
}
