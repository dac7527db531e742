package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;
import com.op.android.utils.CardPaymentRequests;

/**
 * Main class contains credit Card information.
 */
public class OPCardPrototype implements Parcelable{

    /** The class name */
    private static final String CLASS_NAME = OPCardPrototype.class.getName();
    /** Attribute to save the Brand to  */
    private OPBrand brand;
    /** Attribute to save the CardNumber to Pay Method */
    private String cardNumber;
    /** Attribute to save CardHolder Name linked to the Card */
    private String cardHolder;
    /** Attribute Card Verification Code */
    private String cvc;
    /** Field for Expiry date information */
    private String expiryDate;
    /** Field for Bank Identification Number information */
    private String blz;
    /** Field for address information */
    private String address;
    /** Field for zip information */
    private String zip;
    /** Field for city information */
    private String city;
    /** Field to save the Alias of the card */
    private String alias;
    /** Field to save the payment type derived from the brand */
    private OPCardType paymentType;

    public OPCardPrototype() {

    }

    /**
     * Creator used to instantly fill a pre known object from a {@link android.os.Parcel Parcel}
     * @param in Parcel representing a Card Object
     */
    public OPCardPrototype(Parcel in) {
        // Read order must match writeToParcel exactly, since Parcel fields carry no names.
        readFromParcel(in);
    }

    public String getBlz() {
        return blz;
    }

    /**
     * The string setters skip null and empty values, so reading into an already filled object
     * keeps its old values for those fields.
     */
    public void readFromParcel(Parcel source) {
        try {
            // An empty string written for a null brand makes valueOf throw; the catch turns it
            // back into null.
            brand = OPBrand.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            x.printStackTrace();
            brand = null;
        }
        setCardNumber(source.readString());
        setCardHolder(source.readString());
        setAlias(source.readString());
        setCvc(source.readString());
        setExpiryDate(source.readString());
        try {
            // paymentType is read here directly rather than via setBrand, so it is not re-derived
            // from the brand.
            paymentType = OPCardType.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            x.printStackTrace();
            paymentType = null;
        }
        setBlz(source.readString());
        setAddress(source.readString());
        setZip(source.readString());
        setCity(source.readString());
    }

    /**
     * Keeps paymentType in step with the brand; a null brand clears it.
     */
    public void setBrand(OPBrand brand) {
        this.brand = brand;
        this.paymentType = OPCardType.typeForBrand(brand);
    }

    public void setBlz(String blz) {
        this.blz = blz;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip() {
        return this.zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        // Null or empty input is ignored, so an alias once set cannot be cleared through this
        // setter.
        if(alias != null && !alias.equals("")) {
            this.alias = alias;
        }
    }

    public OPBrand getBrand() {
        return brand;
    }

    /**
     * Returns false and leaves brand and type untouched when the name matches no brand.
     */
    public boolean setBrandByName(String name) {
        boolean result = false;
        OPBrand brand = OPBrand.fromName(name);
        if (brand != null) {
            setBrand(brand);
            result = true;
        }
        return result;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        if(cardHolder != null && !cardHolder.equals("")) {
            this.cardHolder = cardHolder;
        }
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        if(cardNumber != null && !cardNumber.equals("")) {
            this.cardNumber = cardNumber;
        }
    }

    public String getCardNumberAndBlz() {
        // The BLZ is appended after the separator only when it is non-empty; otherwise the bare
        // card number is returned.
        return (this.getBlz() != null && this.getBlz().length() > 0 ? this.getCardNumber() + CardPaymentRequests.BLZ_SEPARATOR +this.getBlz() : this.getCardNumber());
    }

    /**
     * The card's fields carry no gateway error of their own; 0 is the gateway's code for none.
     */
    public int getCardHolderNameError() {
        return 0;
    }

    public int getCardNumberError() {
        return 0;
    }

    public int getCvcError() {
        return 0;
    }

    public void setCvc(String cvc) {
        if(cvc != null && !cvc.equals("")) {
            this.cvc = cvc;
        }
    }

    public String getCvc() {
        return cvc;
    }

    public void setExpiryDate(String expiryDate) {
        if(expiryDate != null && !expiryDate.equals("")) {
            this.expiryDate = expiryDate;
        }
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * Derived from the brand on each call rather than read from the stored paymentType.
     */
    public OPCardType getCardType() {
        return OPCardType.typeForBrand(brand);
    }

    @Override
    public String toString() {
        return "OPCardPrototype [mPaymentType=" + paymentType + ", mAlias=" + alias + ", mBrand=" + brand + ", mCardNumber=" + cardNumber + ", mCardHolder=" + cardHolder + ", mCVC=" + cvc + ", mExpiryDate=" + expiryDate + ", mBlz=" + blz
                + ", mAddress=" + address + ", mZip=" + zip + ", mCity=" + city + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //Don't change the order of Attributes
        dest.writeString(getBrand() == null ? "" : getBrand().name());
        dest.writeString(getCardNumber());
        dest.writeString(getCardHolder());
        dest.writeString(getAlias());
        dest.writeString(getCvc());
        dest.writeString(getExpiryDate());
        // Writes the type derived from the brand, which can differ from a paymentType restored
        // from a parcel.
        dest.writeString(getCardType() == null ? "" : getCardType().name());
        dest.writeString(getBlz());
        dest.writeString(getAddress());
        dest.writeString(getZip());
        dest.writeString(getCity());
    }

    public static final Parcelable.Creator<OPCardPrototype> CREATOR = new CardPrototypeCreator();
}
