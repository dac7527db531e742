/*
 * Holds a brand's id and name, decoded from JSON by Gson, and passes them through Parcels. The two
 * fields are read back in the order they are written.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BrandEntity implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public BrandEntity() {
    }

    protected BrandEntity(Parcel in) {
        // The id must be read before the name, as writeToParcel writes them.
        id = in.readInt();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<BrandEntity> CREATOR = new BrandEntityCreator();

}
