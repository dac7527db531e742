/*
 * Holds a boutique shown for discovery: its id, its name, a young-designer flag, and its profile,
 * cover and gallery pictures. Gson decodes it from JSON and it is passed through Parcels. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BoutiqueDiscoveryEntity implements Parcelable {

    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    @SerializedName("is_young_designer")
    boolean youngDesigner;

    @SerializedName("profile_picture")
    private ImageEntity profilePicture;

    @SerializedName("cover_picture")
    private ImageEntity coverPicture;

    @SerializedName("pictures")
    private ImageEntity[] pictures;

    public BoutiqueDiscoveryEntity() {
    }

    protected BoutiqueDiscoveryEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        youngDesigner = in.readByte() != 0;
        profilePicture = in.readParcelable(ImageEntity.class.getClassLoader());
        coverPicture = in.readParcelable(ImageEntity.class.getClassLoader());
        // The gallery is rebuilt through ImageEntity.CREATOR, and a null array written by
        // writeTypedArray reads back as null.
        pictures = in.createTypedArray(ImageEntity.CREATOR);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ImageEntity getProfilePicture() {
        return profilePicture;
    }

    public ImageEntity getCoverPicture() {
        return coverPicture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (youngDesigner ? 1 : 0));
        dest.writeParcelable(profilePicture, flags);
        dest.writeParcelable(coverPicture, flags);
        dest.writeTypedArray(pictures, flags);
    }

    public static final Parcelable.Creator<BoutiqueDiscoveryEntity> CREATOR = new BoutiqueDiscoveryEntityCreator();

}
