package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A seller (boutique) taking part in a meta order; the order only keeps and parcels it.
 */
public class MarketplaceSellerEntitiy implements Parcelable {

    public static final Parcelable.Creator<MarketplaceSellerEntitiy> CREATOR = new MarketplaceSellerEntityCreator();

    @SerializedName("id_boutique")
    private int boutiqueId;

    @SerializedName("name")
    private String name;

    public MarketplaceSellerEntitiy() {
    }

    /**
     * Read order matches writeToParcel: boutique id, then name.
     */
    protected MarketplaceSellerEntitiy(Parcel in) {
        boutiqueId = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(boutiqueId);
        dest.writeString(name);
    }
}
