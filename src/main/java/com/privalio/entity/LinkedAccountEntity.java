/*
 * Records which of three external accounts are linked, as three booleans Gson fills from JSON. The
 * flags are read-only after loading and travel through a Parcel as one byte each, in the same
 * order in both parcel methods.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class LinkedAccountEntity implements Parcelable {

    public static final Creator<LinkedAccountEntity> CREATOR = new LinkedAccountEntityCreator();
    @SerializedName("instagram_linked")
    private boolean instagramLinked;

    @SerializedName("facebook_linked")
    private boolean facebookLinked;

    @SerializedName("googleplus_linked")
    private boolean googleplusLinked;

    public LinkedAccountEntity() {

    }

    public boolean isInstagramLinked() {
        return instagramLinked;
    }

    public boolean isFacebookLinked() {
        return facebookLinked;
    }

    public boolean isGoogleplusLinked() {
        return googleplusLinked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Value equality: two objects are equal when both are exactly this class and all three flags
     * match, so a subclass never matches; hashCode combines the same three flags, so equal objects
     * hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        LinkedAccountEntity linkedAccountEntity = (LinkedAccountEntity) obj;
        return new EqualsBuilder().append(instagramLinked, linkedAccountEntity.instagramLinked)
                .append(facebookLinked, linkedAccountEntity.facebookLinked)
                .append(googleplusLinked, linkedAccountEntity.googleplusLinked)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(instagramLinked)
                .append(facebookLinked).append(googleplusLinked).toHashCode();
    }

    protected LinkedAccountEntity(Parcel in) {
        // Any non-zero byte reads as true; writeToParcel stores 1 or 0, in the same three-flag
        // order used here.
        instagramLinked = in.readByte() != 0;
        facebookLinked = in.readByte() != 0;
        googleplusLinked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (instagramLinked ? 1 : 0));
        dest.writeByte((byte) (facebookLinked ? 1 : 0));
        dest.writeByte((byte) (googleplusLinked ? 1 : 0));
    }
}
