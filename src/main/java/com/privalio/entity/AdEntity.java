package com.privalio.entity;

import android.os.Parcel;

/**
 * Placeholder feed item for the ambassador card that the feed list inserts among the feeds; it
 * carries no data of its own.
 */
public class AdEntity extends FeedEntity {

    public AdEntity() {
    }

    protected AdEntity(Parcel in) {
        super(in);
    }

    public static final Creator<AdEntity> CREATOR = new AdEntityCreator();
}
