/*
 * Payment method entity extended with reply status: success, which defaults to false, plus an
 * error message and code, all parcelled after the parent's fields.
 */
package com.privalio.reponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.MarketplacePaymentMethodEntity;

public class MarketplacePaymentMethodBaseResponse extends MarketplacePaymentMethodEntity {

    @SerializedName("success")
    private boolean success = false;

    @SerializedName("error_message")
    private String errorMessage;

    @SerializedName("error_code")
    private int errorCode;




    public static final Creator<MarketplacePaymentMethodBaseResponse> CREATOR = new MarketplacePaymentMethodBaseResponseCreator();

    public MarketplacePaymentMethodBaseResponse() {}

    protected MarketplacePaymentMethodBaseResponse(final Parcel in) {
        super(in);
        // Order after super(in) is message, code, then success, unlike the success-first order of
        // the sibling detail responses; writeToParcel must keep this same sequence.
        this.errorMessage = in.readString();
        this.errorCode = in.readInt();
        this.success = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.errorMessage);
        dest.writeInt(this.errorCode);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }
}
