/*
 * Extends CollectionEntity with the data of a look: a flag, nested properties, its products, an
 * image and a date, all parceled after the parent's fields. Each ProductEntity holds a
 * back-reference to its collection; writeToParcel clears it before writing the products, and the
 * Parcel constructor and getProducts set it back to this instance.
 */
package com.privalio.entity;

import android.net.Uri;
import android.os.Parcel;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.privalio.core.ApiConfig;

import java.util.Date;

public class InstaFlayrListEntity extends CollectionEntity {
    public static final Creator<InstaFlayrListEntity> CREATOR = new InstaFlayrListEntityCreator();
    @SerializedName("is_instaflayrlist")
    private boolean instaFlayrList;

    @SerializedName("instaflayrlist")
    private InstaFlayrListProperties instaFlayrListProperties;

    @SerializedName("products")
    private ProductEntity[] products;

    @SerializedName("image")
    private ImageEntity image;

    @SerializedName("date")
    private Date date;

    public InstaFlayrListEntity() {
    }

    protected InstaFlayrListEntity(Parcel in) {
        super(in);
        instaFlayrList = in.readByte() != 0;
        instaFlayrListProperties = in.readParcelable(InstaFlayrListProperties.class.getClassLoader());
        // createTypedArray yields null when a null array was written, hence the check before
        // restoring each product's back-reference.
        products = in.createTypedArray(ProductEntity.CREATOR);
        if (products != null) {
            for (ProductEntity product:products) {
                product.setCollection(this);
            }
        }
        // The date travels as a Serializable and may be null, which matches the @Nullable getter.
        date = (Date) in.readSerializable();
        image = in.readParcelable(ImageEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (instaFlayrList ? 1 : 0));
        dest.writeParcelable(instaFlayrListProperties, flags);
        if (products != null) {
            for (ProductEntity product:products) {
                product.setCollection(null);
            }
        }
        dest.writeTypedArray(products, flags);
        dest.writeSerializable(date);
        dest.writeParcelable(image, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adds two path segments, "looks" and the slug, to the base URL; appendPath encodes each
     * segment, so a slug with spaces or slashes stays a single segment.
     */
    @Override
    public Uri getUri() {
        return Uri.parse(ApiConfig.BASE_URL).buildUpon()
                .appendPath("looks").appendPath(getSlug()).build();
    }

    public InstaFlayrListProperties getProperties() {
        return instaFlayrListProperties;
    }

    public ProductEntity[] getProducts() {
        for (ProductEntity product:products) {
            product.setCollection(this);
        }

        return products;
    }

    @Nullable
    public Date getDate() {
        return date;
    }

    /**
     * Uses the explicit image when one was set, otherwise the parent's main picture.
     */
    public ImageEntity getCoverImage() {
        return image != null ? image : getMainPicture();
    }
}
