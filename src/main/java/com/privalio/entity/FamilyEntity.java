/*
 * Holds one family record as Gson fills it from JSON and lets it travel between Android components
 * as a Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must change together. Identity rests on id alone: equals and hashCode both use
 * it, so two instances with different names but the same id count as the same family.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FamilyEntity implements Parcelable {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("picture")
    private ImageEntity picture;

    @SerializedName("slug")
    private String slug;

    @SerializedName("boutique_preview")
    private String[] boutiquePreview;

    @SerializedName("cover_picture")
    private ImageEntity coverPicture;

    public FamilyEntity() {}


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Replaces the whole picture with a new ImageEntity built from the URL alone, so its width and
     * height become -1 and any earlier size is dropped.
     */
    public void setPictureUrl(String pictureUrl) {
        this.picture = new ImageEntity(pictureUrl);
    }

    public ImageEntity getPicture() {
        return picture;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Parcel order is id, name, slug, preview array, cover picture, then picture, which differs
     * from the declaration order.
     */
    protected FamilyEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        slug = in.readString();
        boutiquePreview = in.createStringArray();
        coverPicture = in.readParcelable(ImageEntity.class.getClassLoader());
        picture = in.readParcelable(ImageEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeStringArray(boutiquePreview);
        dest.writeParcelable(coverPicture, flags);
        dest.writeParcelable(picture, flags);
    }

    public static final Creator<FamilyEntity> CREATOR = new FamilyEntityCreator();

    /**
     * Any FamilyEntity, a subclass included, with the same id is equal; name, slug and pictures
     * are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof FamilyEntity &&
                id == ((FamilyEntity) obj).getId();
    }

    @Override
    public int hashCode() {
        return id;
    }
}
