/*
 * Carries an announcement id and URL, decoded from JSON by Gson, passed through Android Parcels
 * and compared by value. Two announcements are equal when both the id and the URL match, and
 * hashCode hashes the same two fields so that equal objects give equal hashes.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AnnouncementEntity implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("announcement_url")
    private String announcementUrl;

    public AnnouncementEntity() {
    }

    protected AnnouncementEntity(Parcel in) {
        // Reads the fields in the order writeToParcel writes them: id first, then URL.
        id = in.readInt();
        announcementUrl = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getAnnouncementUrl() {
        return announcementUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Comparing getClass instead of using instanceof means an instance of a subclass never
        // equals an AnnouncementEntity, which keeps equals symmetric.
        if (other == null || getClass() != other.getClass()) return false;

        final AnnouncementEntity that = (AnnouncementEntity) other;

        return new EqualsBuilder()
                .append(id, that.id)
                .append(announcementUrl, that.announcementUrl)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(id)
                .append(announcementUrl)
                .toHashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(announcementUrl);
    }

    public static final Parcelable.Creator<AnnouncementEntity> CREATOR = new AnnouncementEntityCreator();

}
