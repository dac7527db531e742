package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Data of one beacon action: the boutique whose presentation to show, or the message and deep link
 * of a notification. Fields the action type does not use stay 0 or null.
 */
public class BeaconActionDataEntity implements Parcelable {

    public static final Parcelable.Creator<BeaconActionDataEntity> CREATOR = new BeaconActionDataEntityCreator();

    @SerializedName("boutique_id")
    private int boutiqueId;

    @SerializedName("message")
    private String message;

    @SerializedName("deep_link")
    private String deepLink;

    public BeaconActionDataEntity() {
    }

    /**
     * Read order matches writeToParcel: boutique id, message, deep link.
     */
    protected BeaconActionDataEntity(Parcel in) {
        boutiqueId = in.readInt();
        message = in.readString();
        deepLink = in.readString();
    }

    public int getBoutiqueId() {
        return boutiqueId;
    }

    public String getMessage() {
        return message;
    }

    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BeaconActionDataEntity [boutiqueId=" + boutiqueId + ", message=" + message + ", deepLink=" + deepLink + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(boutiqueId);
        dest.writeString(message);
        dest.writeString(deepLink);
    }
}
