/*
 * Describes one person found through a friend search, as Gson fills it from JSON, and lets it pass
 * between Android components as a Parcelable. The reading constructor and writeToParcel must keep
 * the same field order: name, profile picture, two flags, user id, social id, then the certified
 * flag.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FindFriendsEntity implements Parcelable {

    public static final Creator<FindFriendsEntity> CREATOR = new FindFriendsEntityCreator();

    @SerializedName("name")
    String name;

    @SerializedName("profile_picture")
    String profilePicture;

    @SerializedName("on_flayr")
    boolean onFlayr;

    @SerializedName("followed")
    boolean followed;

    @SerializedName("user_id")
    int userId;

    @SerializedName("social_id")
    String socialId;

    @SerializedName("is_certified")
    private boolean certified;

    public FindFriendsEntity() {
    }

    public String getName() {
        return name;
    }

    /**
     * The only setter; it lets the followed flag change after loading, and the new value is kept
     * when the object is parceled.
     */
    public void setFollowed(boolean isFollowed) {
        this.followed = isFollowed;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public boolean isOnFlayr() {
        return onFlayr;
    }

    public boolean isFollowed() {
        return followed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getUserId() {
        return userId;
    }

    protected FindFriendsEntity(Parcel in) {
        name = in.readString();
        profilePicture = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        onFlayr = in.readByte() != 0;
        followed = in.readByte() != 0;
        userId = in.readInt();
        socialId = in.readString();
        certified = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(profilePicture);
        dest.writeByte((byte) (onFlayr ? 1 : 0));
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeInt(userId);
        dest.writeString(socialId);
        dest.writeByte((byte) (certified ? 1 : 0));
    }

    public boolean isCertified() {
        return certified;
    }
}
