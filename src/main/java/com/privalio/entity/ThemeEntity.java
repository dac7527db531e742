/*
 * Holds a theme with an id, texts, a cover image and an array of products, filled by Gson from the
 * annotated JSON keys and passed between Android components as a Parcelable. Equality and hashing
 * look only at id and title. getUri builds a link by appending the slug to ApiConfig.BASE_URL.
 */
package com.privalio.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.privalio.core.ApiConfig;

public class ThemeEntity implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("statement")
    private String statement;

    @SerializedName("description")
    private String description;

    @SerializedName("cover_image")
    private ImageEntity coverImage;

    @SerializedName("products")
    private ProductEntity[] products;

    @SerializedName("slug")
    private String slug;

    @SerializedName("type")
    private String type;

    public ThemeEntity() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public String getStatement() {
        return statement;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads fields in the order writeToParcel writes them, which puts slug and type before
     * coverImage, unlike the field declarations; change both methods together or every later read
     * shifts.
     */
    protected ThemeEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        statement = in.readString();
        description = in.readString();
        slug = in.readString();
        type = in.readString();
        coverImage = in.readParcelable(ImageEntity.class.getClassLoader());
        // When writeTypedArray was given a null products array, createTypedArray returns null
        // here, not an empty array.
        products = in.createTypedArray(ProductEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(statement);
        dest.writeString(description);
        dest.writeString(slug);
        dest.writeString(type);
        dest.writeParcelable(coverImage, flags);
        dest.writeTypedArray(products, flags);
    }

    /**
     * Two themes with the same id and title are equal even when other fields differ;
     * TextUtils.equals counts two null titles as equal.
     */
    @Override public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof ThemeEntity))
            return false;

        return (
                id == ((ThemeEntity) obj).getId()
                && TextUtils.equals(title, ((ThemeEntity) obj).getTitle())
        );
    }

    @Override public int hashCode() {
        // Uses the same two fields as equals, so equal themes hash alike; e.g. id 2 with a null
        // title gives 31 * 2 + 0 = 62.
        return 31 * id + (title == null ? 0 : title.hashCode());
    }

    public static final Parcelable.Creator<ThemeEntity> CREATOR = new ThemeEntityCreator();

    public ImageEntity getCoverImage() {
        return coverImage;
    }

    public ProductEntity[] getProducts() {
        return products;
    }

    public String getSlug() {
        return slug;
    }

    public String getType() {
        return type;
    }

    /**
     * appendEncodedPath inserts the slug without encoding it, so a slug that contains a slash adds
     * more than one path segment.
     */
    public Uri getUri() {
        Uri.Builder uri = Uri.parse(ApiConfig.BASE_URL).buildUpon();
        uri.appendEncodedPath(this.slug);
        return uri.build();
    }
}
