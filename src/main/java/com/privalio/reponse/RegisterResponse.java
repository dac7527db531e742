/*
 * Registration reply: the user entity plus success, error fields and OAuth data. As a UserEntity
 * subclass it declares its own status fields instead of inheriting those of BaseResponse.
 */
package com.privalio.reponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.OAuthDataEntity;
import com.privalio.entity.UserEntity;

public class RegisterResponse extends UserEntity {

  @SerializedName("success")
  private boolean success;

  @SerializedName("error_message")
  private String errorMessage;

  @SerializedName("error_code")
  private int errorCode;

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

  public static final Creator<RegisterResponse> CREATOR = new RegisterResponseCreator();

  public RegisterResponse() {}

  protected RegisterResponse(final Parcel in) {
    super(in);
    success = in.readByte() != 0;
    errorMessage = in.readString();
    errorCode = in.readInt();
    errorValue = in.readString();
    // The OAuthDataEntity class loader lets the nested Parcelable be resolved when it is read
    // back.
    oauthData = in.readParcelable(OAuthDataEntity.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    super.writeToParcel(dest, flags);
    // After the parent's data the order is success, errorMessage, errorCode, errorValue,
    // oauthData, message before code unlike LoginResponse; the Parcel constructor reads the same
    // sequence.
    dest.writeByte(success ? (byte) 1 : (byte) 0);
    dest.writeString(errorMessage);
    dest.writeInt(errorCode);
    dest.writeString(errorValue);
    dest.writeParcelable(oauthData, 0);
  }
}
