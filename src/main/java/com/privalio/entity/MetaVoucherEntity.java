/*
 * Extends the shared voucher parcel layout with a meta voucher id and reports that id as its
 * value. The parent's state is written and read first through super, and the id follows as a
 * single int in both directions, so the two orders stay aligned.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MetaVoucherEntity extends AbstractVoucherEntity {

    public static final Parcelable.Creator<MetaVoucherEntity> CREATOR = new Parcelable.Creator<MetaVoucherEntity>() {
        @Override
        public MetaVoucherEntity createFromParcel(Parcel in) {
            return new MetaVoucherEntity(in);
        }

        @Override
        public MetaVoucherEntity[] newArray(int size) {
            return new MetaVoucherEntity[size];
        }
    };

    @SerializedName("id_meta_voucher")
    private int metaVoucherId;

    public MetaVoucherEntity() {
        super();
    }

    protected MetaVoucherEntity(Parcel in) {
        super(in);
        metaVoucherId = in.readInt();
    }

    /**
     * Overrides the parent's getter so that the value reported for this voucher is metaVoucherId.
     */
    @Override
    public int getValue() {
        return this.metaVoucherId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(metaVoucherId);
    }
}
