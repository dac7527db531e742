/*
 * Describes the actor on either side of a notification: a type string, numeric id, name, thumbnail
 * image, certified flag and slug. NotificationEntity holds two of these, as sender and target.
 * Gson fills the fields from JSON, and the Parcelable methods copy all six in the order type, id,
 * name, picture, certified, slug.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationActorEntity implements Parcelable {

    public static final Parcelable.Creator<NotificationActorEntity> CREATOR = new Parcelable.Creator<NotificationActorEntity>() {
        @Override
        public NotificationActorEntity createFromParcel(Parcel in) {
            return new NotificationActorEntity(in);
        }

        @Override
        public NotificationActorEntity[] newArray(int size) {
            return new NotificationActorEntity[size];
        }
    };

    @SerializedName("type")
    private String type;
    @SerializedName("id")
    private int actorId;
    @SerializedName("name")
    private String name;
    @SerializedName("thumb_picture")
    private ImageEntity thumbPicture;
    @SerializedName("is_certified")
    private boolean certified;
    @SerializedName("slug")
    private String slug;

    public NotificationActorEntity() {
    }

    /**
     * The thumbnail is read as a nested Parcelable using the ImageEntity class loader. The
     * certified flag is one byte, where nonzero means true.
     */
    protected NotificationActorEntity(Parcel in) {
        type = in.readString();
        actorId = in.readInt();
        name = in.readString();
        thumbPicture = in.readParcelable(ImageEntity.class.getClassLoader());
        certified = in.readByte() != 0;
        slug = in.readString();
    }

    public String getType() {
        return type;
    }

    public int getActorId() {
        return actorId;
    }

    public String getName() {
        return name;
    }

    public ImageEntity getThumbPicture() {
        return thumbPicture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isCertified() {
        return certified;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(actorId);
        dest.writeString(name);
        dest.writeParcelable(thumbPicture, flags);
        // Encodes certified as 1 or 0 so the reader's != 0 test restores it.
        dest.writeByte((byte) (certified ? 1 : 0));
        dest.writeString(slug);
    }
}
