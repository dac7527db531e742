/*
 * Holds one payment request: the card, an integer amount, an order id, a currency and two
 * OPPayType values. actionType holds the latest request type, while payType keeps the first
 * non-null one set. Both travel through the parcel alongside the card, which is nested as its own
 * Parcelable.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Main class contains the Payment information.
 * All attributes are supposed to be filled for requests
 */

public class OPPayData implements Parcelable {

    /** Field to save payment card Data */
    private OPCardPrototype card = null;
    /** Field to save payment amount */
    private int amount;

    /** Attribute to save the OrderId */
    private String orderId = null;
    /** Attribute to save the Currency */
    private String currency = null;
    /** Field to save the RequestType e.g. PaymentWithAlias, NewAlias, NewPayment */
    private OPPayType actionType = null;
    /** First action type that was set */
    private OPPayType payType = null;

    public OPPayData() {
    }

    public OPPayData(Parcel in) {
        readFromParcel(in);
    }

    public OPCardPrototype getCard() {
        return card;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: card, amount, order id,
     * currency, action type name, then pay type name. Changing either method alone misaligns every
     * later field.
     */
    public void readFromParcel(Parcel source) {
        // The card's class loader lets the parcel locate OPCardPrototype when unparcelling the
        // nested object.
        card = source.readParcelable(OPCardPrototype.class.getClassLoader());
        setAmount(source.readInt());
        setOrderId(source.readString());
        setCurrency(source.readString());
        try {
            // setActionType also fills payType when it is still null, but the next read overwrites
            // payType with the parcelled value anyway.
            setActionType(OPPayType.valueOf(source.readString()));
        } catch (IllegalArgumentException x) {
            setActionType((OPPayType) null);
        }
        try {
            payType = OPPayType.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            payType = null;
        }
    }

    public void setCard(OPCardPrototype card) {
        this.card = card;
    }

    /**
     * payType is set only while it is null: after setActionType(NewAlias) then
     * setActionType(PaymentWithAlias), actionType is PaymentWithAlias and payType stays NewAlias.
     */
    public void setActionType(OPPayType actionType) {
        this.actionType = actionType;
        if (payType == null)
            payType = this.actionType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getAmount() {
        return amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmountString() {
        return Integer.toString(amount);
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCurrency() {
        return currency;
    }

    public OPPayType getActionType() {
        return actionType;
    }

    public OPPayType getPayType() {
        return payType;
    }

    @Override
    public String toString() {
        return "OPPayData [card=" + card + ", amount=" + amount + ", orderId=" + orderId + ", currency=" + currency + ", actionType=" + actionType + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(card, flags);
        dest.writeInt(this.getAmount());
        dest.writeString(this.getOrderId());
        dest.writeString(this.getCurrency());
        // A null type is written as an empty string, which readFromParcel turns back into null
        // through the caught IllegalArgumentException.
        dest.writeString(this.getActionType() == null ? "" : this.getActionType().name());
        dest.writeString(this.getPayType() == null ? "" : this.getPayType().name());
    }

    public static final Parcelable.Creator<OPPayData> CREATOR = new PayDataCreator();
}
