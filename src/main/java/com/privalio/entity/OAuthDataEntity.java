package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Tokens from the OAuth token endpoint; login and register responses carry the same object under
 * "oauth_data".
 */
public class OAuthDataEntity implements Parcelable {

    public static final Creator<OAuthDataEntity> CREATOR = new OAuthDataEntityCreator();

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    public OAuthDataEntity() {
    }

    /**
     * Read order matches writeToParcel: access token, then refresh token.
     */
    protected OAuthDataEntity(Parcel in) {
        accessToken = in.readString();
        refreshToken = in.readString();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
    }
}
