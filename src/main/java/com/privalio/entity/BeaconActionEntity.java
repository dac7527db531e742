/*
 * Describes one action attached to a beacon as a raw type string plus nested data. It is decoded
 * from JSON by Gson and passed through Parcels, and getType maps the raw string onto the Type
 * enum.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BeaconActionEntity implements Parcelable {

    @SerializedName("action_type")
    private String actionType;

    @SerializedName("action_data")
    private BeaconActionDataEntity actionData;

    public enum Type {
        NOTIFICATION_MESSAGE, BOUTIQUE_PRESENTATION
    }

    public BeaconActionEntity() {
    }

    protected BeaconActionEntity(Parcel in) {
        actionType = in.readString();
        actionData = in.readParcelable(BeaconActionDataEntity.class.getClassLoader());
    }

    /**
     * Matching is exact and case-sensitive, so "notification-message" gives NOTIFICATION_MESSAGE.
     * Any other value, or a null actionType, gives null, and callers must handle that.
     */
    public Type getType() {
        if ("notification-message".equals(actionType)) {
            return Type.NOTIFICATION_MESSAGE;
        } else if ("boutique-presentation".equals(actionType)) {
            return Type.BOUTIQUE_PRESENTATION;
        }

        // else : Type cannot be parsed
        return null;
    }

    public BeaconActionDataEntity getActionData() {
        return actionData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BeaconActionEntity [actionType=" + actionType + ", actionData=" + actionData + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actionType);
        // Writes the nested data with flag 0 instead of the flags passed in. The constructor reads
        // it back with readParcelable.
        dest.writeParcelable(actionData, 0);
    }

    public static final Parcelable.Creator<BeaconActionEntity> CREATOR = new BeaconActionEntityCreator();

}
