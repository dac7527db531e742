/*
 * Describes one marketplace attribute: a key entry and its allowed value entries, each a
 * KeyValueEntity, filled by Gson and parceled with the key first, then the values array.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class MarketplaceAttributeEntity implements Parcelable {
    public static final Creator<MarketplaceAttributeEntity> CREATOR = new MarketplaceAttributeEntityCreator();
    @SerializedName("key")
    private KeyValueEntity key;

    @SerializedName("values")
    private KeyValueEntity[] values;

    public MarketplaceAttributeEntity() {

    }

    public KeyValueEntity getKey() {
        return key;
    }

    public KeyValueEntity[] getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the key and the values array; both this and hashCode go through the EqualsBuilder
     * and HashCodeBuilder helpers.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        MarketplaceAttributeEntity marketplaceAttributeEntity = (MarketplaceAttributeEntity) obj;
        // EqualsBuilder compares the two arrays element by element with KeyValueEntity.equals, so
        // separately parsed copies with the same ids and texts in the same order are equal; a
        // different order or length makes them unequal.
        return new EqualsBuilder().append(key, marketplaceAttributeEntity.key)
                .append(values, marketplaceAttributeEntity.values)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder also walks the array's elements, so attributes that are equal by element
        // get equal hashes.
        return new HashCodeBuilder(17, 37).append(key)
                .append(values).toHashCode();
    }

    protected MarketplaceAttributeEntity(Parcel in) {
        this.key = in.readParcelable(KeyValueEntity.class.getClassLoader());
        // createTypedArray rebuilds each element with KeyValueEntity.CREATOR; a null array written
        // by writeTypedArray comes back as null.
        this.values = in.createTypedArray(KeyValueEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(key, flags);
        dest.writeTypedArray(values, flags);
    }
}
