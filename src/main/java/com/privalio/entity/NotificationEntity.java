/*
 * Holds one notification: when it was created, its text, the sender and target actors, and whether
 * it was seen. Gson fills it from JSON, and the Parcelable methods copy it with the date as epoch
 * milliseconds. getRelativeTime turns the creation time into short text relative to now for
 * display.
 */
package com.privalio.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.TimeZone;

public class NotificationEntity implements Parcelable {

    public static final Parcelable.Creator<NotificationEntity> CREATOR = new Parcelable.Creator<NotificationEntity>() {
        @Override
        public NotificationEntity createFromParcel(Parcel in) {
            return new NotificationEntity(in);
        }

        @Override
        public NotificationEntity[] newArray(int size) {
            return new NotificationEntity[size];
        }
    };

    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("content")
    private String content;

    @SerializedName("sender")
    private NotificationActorEntity sender;

    @SerializedName("target")
    private NotificationActorEntity target;

    @SerializedName("seen")
    private boolean seen;

    public NotificationEntity() {
    }

    /**
     * -1 marks a null creation date, matching what writeToParcel writes.
     */
    protected NotificationEntity(Parcel in) {
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        content = in.readString();
        sender = in.readParcelable(NotificationActorEntity.class.getClassLoader());
        target = in.readParcelable(NotificationActorEntity.class.getClassLoader());
        seen = in.readByte() != 0;
    }

    public String getContent() {
        return content;
    }

    /**
     * Subtracts the default time zone's offset at the creation instant from the stored time, for
     * example 3600000 ms for a zone one hour ahead of UTC. It then formats the result with
     * DateUtils at minute resolution and returns only the text before the first comma, dropping
     * any later part. With no creation date it returns null.
     */
    public String getRelativeTime(Context context) {
        String fullDate = null;
        if (this.createdAt != null) {
            TimeZone timezone = TimeZone.getDefault();
            int offset = timezone.getOffset(this.createdAt.getTime());
            fullDate = DateUtils.getRelativeDateTimeString(context, createdAt.getTime() - offset, DateUtils.MINUTE_IN_MILLIS, 512L, 0).toString();
            String[] multiValueDate = fullDate.split(",");
            if (multiValueDate[0] != null) return multiValueDate[0];
        }
        return fullDate;
    }

    public NotificationActorEntity getSender() {
        return sender;
    }

    public NotificationActorEntity getTarget() {
        return target;
    }

    public boolean isSeen() {
        return seen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeString(content);
        dest.writeParcelable(sender, flags);
        dest.writeParcelable(target, flags);
        dest.writeByte((byte) (seen ? 1 : 0));
    }
}
