/*
 * Pairs two KeyValueEntity objects, a key and a value, as Gson reads them from the "key" and
 * "value" JSON fields, and carries the pair through a Parcel. ProductCartEntity holds arrays of
 * these as a product's current attributes. The key is always written and read before the value,
 * each as a nested Parcelable.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MarketplaceCurrentAttributeEntity implements Parcelable {

    public static final Parcelable.Creator<MarketplaceCurrentAttributeEntity> CREATOR = new Parcelable.Creator<MarketplaceCurrentAttributeEntity>() {
        @Override
        public MarketplaceCurrentAttributeEntity createFromParcel(Parcel in) {
            return new MarketplaceCurrentAttributeEntity(in);
        }

        @Override
        public MarketplaceCurrentAttributeEntity[] newArray(int size) {
            return new MarketplaceCurrentAttributeEntity[size];
        }
    };

    @SerializedName("key")
    private KeyValueEntity key;

    @SerializedName("value")
    private KeyValueEntity value;

    public MarketplaceCurrentAttributeEntity() {
    }

    /**
     * readParcelable is given the KeyValueEntity class loader so the nested type can be found when
     * unparcelling. Either side comes back null if it was null when written.
     */
    protected MarketplaceCurrentAttributeEntity(Parcel in) {
        key = in.readParcelable(KeyValueEntity.class.getClassLoader());
        value = in.readParcelable(KeyValueEntity.class.getClassLoader());
    }

    public KeyValueEntity getKey() {
        return key;
    }

    public KeyValueEntity getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(key, flags);
        dest.writeParcelable(value, flags);
    }
}
