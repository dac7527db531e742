/*
 * Holds a category's id, title, picture, slug and type, decoded by Gson, and passes them through
 * Parcels. The type is kept as raw text and never parsed.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CategoryEntity implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("picture")
    private ImageEntity picture;

    @SerializedName("slug")
    private String slug;

    @SerializedName("type")
    private String type;

    public CategoryEntity() {
    }

    protected CategoryEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        // The picture is read with ImageEntity's class loader from the slot writeToParcel fills
        // between title and slug. A null picture written by writeParcelable reads back as null.
        picture = in.readParcelable(ImageEntity.class.getClassLoader());
        slug = in.readString();
        type = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ImageEntity getPicture() {
        return picture;
    }

    public String getSlug() {
        return slug;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeParcelable(picture, flags);
        dest.writeString(slug);
        dest.writeString(type);
    }

    public static final Parcelable.Creator<CategoryEntity> CREATOR = new CategoryEntityCreator();

}
