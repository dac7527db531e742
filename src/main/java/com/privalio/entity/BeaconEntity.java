/*
 * Describes a beacon by its uuid, major and minor numbers, with five lists of actions. Three lists
 * are keyed by proximity (far, near, immediate) and two by entering or leaving the region. Gson
 * fills the object from JSON, and a Parcel round trip writes and reads every field in one fixed
 * order. Each action list goes through writeTypedArray and createTypedArray, so a null array comes
 * back as null.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BeaconEntity implements Parcelable {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("major")
    private int major;

    @SerializedName("minor")
    private int minor;

    @SerializedName("actions_far")
    private BeaconActionEntity[] actionsFar;

    @SerializedName("actions_near")
    private BeaconActionEntity[] actionsNear;

    @SerializedName("actions_immediate")
    private BeaconActionEntity[] actionsImmediate;

    @SerializedName("actions_enter_region")
    private BeaconActionEntity[] actionsEnterRegion;

    @SerializedName("actions_exit_region")
    private BeaconActionEntity[] actionsExitRegion;

    public BeaconEntity() {
    }

    protected BeaconEntity(Parcel in) {
        uuid = in.readString();
        major = in.readInt();
        minor = in.readInt();
        // The five arrays must be read in the order they are written: far, near, immediate, enter
        // region, exit region. Swapping two of these lines would silently swap their contents.
        actionsFar = in.createTypedArray(BeaconActionEntity.CREATOR);
        actionsNear = in.createTypedArray(BeaconActionEntity.CREATOR);
        actionsImmediate = in.createTypedArray(BeaconActionEntity.CREATOR);
        actionsEnterRegion = in.createTypedArray(BeaconActionEntity.CREATOR);
        actionsExitRegion = in.createTypedArray(BeaconActionEntity.CREATOR);
    }

    public BeaconActionEntity[] getActionsFar() {
        return actionsFar;
    }

    public BeaconActionEntity[] getActionsNear() {
        return actionsNear;
    }

    public BeaconActionEntity[] getActionsImmediate() {
        return actionsImmediate;
    }

    public BeaconActionEntity[] getActionsEnterRegion() {
        return actionsEnterRegion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BeaconActionEntity[] getActionsExitRegion() {
        return actionsExitRegion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeInt(major);
        dest.writeInt(minor);
        // The caller's flags are passed on to each BeaconActionEntity's own writeToParcel.
        dest.writeTypedArray(actionsFar, flags);
        dest.writeTypedArray(actionsNear, flags);
        dest.writeTypedArray(actionsImmediate, flags);
        dest.writeTypedArray(actionsEnterRegion, flags);
        dest.writeTypedArray(actionsExitRegion, flags);
    }

    public static final Parcelable.Creator<BeaconEntity> CREATOR = new BeaconEntityCreator();

}
