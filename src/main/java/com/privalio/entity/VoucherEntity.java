/*
 * Voucher that adds a cart-rule id to AbstractVoucherEntity and returns it from getValue;
 * parceling writes the parent's data first and then the id.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class VoucherEntity extends AbstractVoucherEntity {

    @SerializedName("id_cart_rule")
    private int idCartRule;

    @Override
    public int getValue() {
        return idCartRule;
    }

    public VoucherEntity() {
    }

    /**
     * Reads idCartRule after super(in), which matches writeToParcel appending it after the
     * parent's data.
     */
    protected VoucherEntity(Parcel in) {
        super(in);
        idCartRule = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(idCartRule);
    }

    public static final Parcelable.Creator<VoucherEntity> CREATOR = new VoucherEntityCreator();
}
