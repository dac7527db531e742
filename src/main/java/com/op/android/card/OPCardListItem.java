/*
 * Describes one selectable brand entry for a list, pairing an OPBrand with the OPCardType derived
 * from it and a visibility flag. The static factories build visible items through create. The
 * label and icon getters delegate to CardBrands with a Context. The parcel methods write and read
 * brand and type by constant name, plus one byte for visibility.
 */
package com.op.android.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class used to get a representation of the list item.
 */

public class OPCardListItem implements Parcelable {

    private OPBrand brand;
    private OPCardType type;
    private boolean visible;

    private OPCardListItem(OPBrand brand, OPCardType type) {
        this.brand = brand;
        this.type = type;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so it must not be null.
     */
    private OPCardListItem(OPBrand brand, OPCardType type, Boolean visible) {
        this(brand, type);
        this.visible = visible;
    }

    public OPCardListItem(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Derives the type from the brand, so visa() gets CreditCard and directDebitNl() gets
     * DebitCardNL, and marks the item visible.
     */
    private static OPCardListItem create(OPBrand brand) {
        return new OPCardListItem(brand, OPCardType.typeForBrand(brand), true);
    }

    public static OPCardListItem visa() {
        return create(OPBrand.VISA);
    }

    public static OPCardListItem americanExpress() {
        return create(OPBrand.AMERICAN_EXPRESS);
    }

    public static OPCardListItem masterCard() {
        return create(OPBrand.MASTER_CARD);
    }

    public static OPCardListItem dinersClub() {
        return create(OPBrand.DINERS_CLUB);
    }

    public static OPCardListItem maestro() {
        return create(OPBrand.MAESTRO);
    }

    public static OPCardListItem jcb() {
        return create(OPBrand.JCB);
    }

    public static OPCardListItem postFinance() {
        return create(OPBrand.POSTFINANCE);
    }

    public static OPCardListItem bcmc() {
        return create(OPBrand.BCMC);
    }

    public static OPCardListItem directDebitDe() {
        return create(OPBrand.DIRECTDEBITS_DE);
    }

    public static OPCardListItem directDebitAt() {
        return create(OPBrand.DIRECTDEBITS_AT);
    }

    public static OPCardListItem directDebitNl() {
        return create(OPBrand.DIRECTDEBITS_NL);
    }

    public String getBrandLabel(Context context) {
        return CardBrands.getBrandName(brand, context);
    }

    /**
     * Reads in the same order writeToParcel writes: brand name, type name, then the visibility
     * byte. An empty name, written for a null brand or type, makes valueOf throw
     * IllegalArgumentException, which is caught so the field becomes null again.
     */
    public void readFromParcel(Parcel dest) {
        try {
            brand = OPBrand.valueOf(dest.readString());
        } catch (IllegalArgumentException x) {
            brand = null;
        }
        try {
            type = OPCardType.valueOf(dest.readString());
        } catch (IllegalArgumentException x) {
            type = null;
        }
        // Only the byte 1 means visible, and any other value reads as hidden.
        visible = (dest.readByte() == 1);
    }

    public boolean isVisible() {
        return visible;
    }

    public Drawable getBrandIcon(Context context) {
        return CardBrands.getBrandLogo(brand, context);
    }

    public OPCardType getType() {
        return type;
    }

    public OPBrand getBrand() {
        return brand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "OPCardItem [brand=" + brand + ", type=" + type + ", visible=" + visible + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getBrand() == null ? "" : getBrand().name());
        dest.writeString(getType() == null ? "" : getType().name());
        dest.writeByte((byte) (visible ? 1 : 0));
    }

    public static final Parcelable.Creator<OPCardListItem> CREATOR = new CardListItemCreator();
}
