/*
 * Parcelable creator for OPCardListItem: createFromParcel hands the parcel to the OPCardListItem
 * parcel constructor, which reads fields in the order writeToParcel wrote them, and newArray
 * allocates an empty typed array.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

final class CardListItemCreator implements Parcelable.Creator<OPCardListItem> {

    @Override
    public OPCardListItem createFromParcel(Parcel source) {
        return createCardListItem(source);
    }

    public OPCardListItem createCardListItem(Parcel source) {
        return new OPCardListItem(source);
    }

    @Override
    public OPCardListItem[] newArray(int size) {
        return createCardListItemArray(size);
    }

    public OPCardListItem[] createCardListItemArray(int size) {
        return new OPCardListItem[size];
    }
}
