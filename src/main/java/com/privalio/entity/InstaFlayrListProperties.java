/*
 * Carries the social post details of a look as Gson fills them from JSON: post URL, media id,
 * media URL, caption and a flayred flag, parceled in that order. The flag is the only field that
 * can change after loading.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InstaFlayrListProperties implements Parcelable {

    public static final Creator<InstaFlayrListProperties> CREATOR = new InstaFlayrListPropertiesCreator();

    @SerializedName("instagram_url")
    private String instagramUrl;

    @SerializedName("instagram_media_id")
    private String instagramMediaId;

    @SerializedName("instagram_media_url")
    private String instagramMediaUrl;

    @SerializedName("caption")
    private String caption;

    @SerializedName("is_flayred")
    private boolean flayred;

    public InstaFlayrListProperties() {
    }


    /**
     * setFlayred and setFlayredStatus both assign the same field, so either one changes what
     * isFlayred returns.
     */
    public void setFlayred(boolean flayred) {
        this.flayred = flayred;
    }

    public boolean isFlayred() {
        return flayred;
    }

    public void setFlayredStatus(boolean flayred) {
        this.flayred = flayred;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected InstaFlayrListProperties(Parcel in) {
        instagramUrl = in.readString();
        instagramMediaId = in.readString();
        instagramMediaUrl = in.readString();
        caption = in.readString();
        // The flag is read as one byte, non-zero meaning true, mirroring the 1 or 0 that
        // writeToParcel stores.
        flayred = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instagramUrl);
        dest.writeString(instagramMediaId);
        dest.writeString(instagramMediaUrl);
        dest.writeString(caption);
        dest.writeByte((byte) (flayred ? 1 : 0));
    }
}
