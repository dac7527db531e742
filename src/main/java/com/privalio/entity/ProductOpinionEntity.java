/*
 * Adds opinion like and dislike counts to a product, keeping every ProductEntity field and the
 * parent's parcel layout. Its parcel form is the parent's fields followed by the two counts.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductOpinionEntity extends ProductEntity {

    /**
     * Declaring a separate CREATOR makes parcels written for this class rebuild as
     * ProductOpinionEntity rather than as the parent type.
     */
    public static final Parcelable.Creator<ProductOpinionEntity> CREATOR = new Parcelable.Creator<ProductOpinionEntity>() {
        public ProductOpinionEntity createFromParcel(Parcel source) {
            return new ProductOpinionEntity(source);
        }

        public ProductOpinionEntity[] newArray(int size) {
            return new ProductOpinionEntity[size];
        }
    };
    @SerializedName("opinion_like_number")
    int opinionLikeNumber;
    @SerializedName("opinion_dislike_number")
    int opinionDislikeNumber;

    public ProductOpinionEntity() {
    }

    /**
     * super(in) must run first so the parent consumes its fields before the two counts are read,
     * matching writeToParcel, which writes the parent part first.
     */
    protected ProductOpinionEntity(Parcel in) {
        super(in);
        opinionLikeNumber = in.readInt();
        opinionDislikeNumber = in.readInt();
    }

    public int getOpinionDislikeNumber() {
        return opinionDislikeNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(opinionLikeNumber);
        dest.writeInt(opinionDislikeNumber);
    }

    public int getOpinionLikeNumber() {
        return opinionLikeNumber;
    }
}
