/*
 * Pairs a numeric id with a display text, as Gson fills them from JSON, and parcels both in the
 * order id then text. There are no setters; a new instance otherwise keeps id 0 and a null text.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class KeyValueEntity implements Parcelable {
    public static final Creator<KeyValueEntity> CREATOR = new KeyValueEntityCreator();
    @SerializedName("id")
    private int id;

    @SerializedName("text")
    private String text;

    public KeyValueEntity() {

    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only when the classes are the same and both id and text match, so two entries with id
     * 3 but texts "S" and "M" differ; hashCode uses the same two fields, keeping equal objects in
     * the same hash bucket.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        KeyValueEntity keyValueEntity = (KeyValueEntity) obj;
        return new EqualsBuilder().append(id, keyValueEntity.id)
                .append(text, keyValueEntity.text)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(id)
                .append(text).toHashCode();
    }

    protected KeyValueEntity(Parcel in) {
        id = in.readInt();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(text);
    }

}
