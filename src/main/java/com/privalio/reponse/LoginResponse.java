/*
 * Login reply: the user entity plus success, error fields and the OAuth data returned with it. It
 * extends UserEntity rather than BaseResponse, so it declares its own copies of the status fields.
 */
package com.privalio.reponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.OAuthDataEntity;
import com.privalio.entity.UserEntity;

public class LoginResponse extends UserEntity {

  @SerializedName("success")
  private boolean success;

  @SerializedName("error_code")
  private int errorCode;

  @SerializedName("error_message")
  private String errorMessage;

  @SerializedName("error_value")
  private String errorValue;

  @SerializedName("oauth_data")
  private OAuthDataEntity oauthData;

  public boolean isSuccess() {
    return success;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorValue() {
    return errorValue;
  }

  public OAuthDataEntity getOauthData() {
    return oauthData;
  }

  public static final Creator<LoginResponse> CREATOR = new LoginResponseCreator();

  public LoginResponse() {}

  protected LoginResponse(final Parcel in) {
    super(in);
    success = in.readByte() != 0;
    errorCode = in.readInt();
    errorMessage = in.readString();
    errorValue = in.readString();
    // Passing OAuthDataEntity's class loader lets the Parcel resolve the nested Parcelable type
    // when reading it back.
    oauthData = in.readParcelable(OAuthDataEntity.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // After the parent's data the order is success, errorCode, errorMessage, errorValue,
    // oauthData; the constructor above reads the same sequence, and the two must change together.
    super.writeToParcel(dest, flags);
    dest.writeByte(success ? (byte) 1 : (byte) 0);
    dest.writeInt(errorCode);
    dest.writeString(errorMessage);
    dest.writeString(errorValue);
    dest.writeParcelable(oauthData, 0);
  }
}
