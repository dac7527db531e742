/*
 * Request kinds a payment can carry, which OPPayData stores by constant name.
 */
package com.op.android.card;

import android.os.Parcelable;

public enum OPPayType {

    NewPayment,
    NewPaymentWithSaveAlias,
    PaymentWithAlias,
    NewAlias;

    static final Parcelable.Creator<OPPayType> CREATOR = new PayTypeCreator();
}
