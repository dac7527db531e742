package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Main class contains the Security information.
 * This information is given by the payment service provider.
 * All attributes are supposed to be filled for requests.
 */

public class OPCredentials implements Parcelable {

    /** Field to save the psp ID */
    private String pspid;
    /** Field to save the UserId  */
    private String userId;
    /** Field to save the Password  */
    private String password;
    /** Field to save the Passphrase */
    private String passphrase;

    /**
     * Leaves every field null until the setters or a parcel fill them.
     */
    public OPCredentials() {

    }

    /**
     * Creator used to load {@link com.op.android.card.OPCredentials OPCredentials} from a {@link android.os.Parcel Parcel}
     * @param in Parcel representing the credentials
     */
    public OPCredentials(Parcel in) {
        // Reads pspid, userId, password and passphrase in that order, the same order writeToParcel
        // uses.
        readFromParcel(in);
    }

    /**
     * @param pspid required data for every request
     * @param userId required data for every request
     * @param password required data for every request
     * @param passphrase required data for every request
     */
    public OPCredentials(String pspid, String userId, String password, String passphrase) {
        this.setPspid(pspid);
        this.setUserId(userId);
        this.setPassword(password);
        this.setPassphrase(passphrase);
    }

    public String getPspid() {
        return pspid;
    }

    /**
     * Must stay in step with writeToParcel; swapping two reads silently swaps credential values.
     */
    public void readFromParcel(Parcel source) {
        setPspid(source.readString());
        setUserId(source.readString());
        setPassword(source.readString());
        setPassphrase(source.readString());
    }

    public void setPspid(String pspid) {
        this.pspid = pspid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The result includes the password and passphrase in plain text.
        return "OPCredentials [PSPID=" + pspid + ", USERID=" + userId + ", Password=" + password + ", Passphrase=" + passphrase + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and read back as null.
        dest.writeString(getPspid());
        dest.writeString(getUserId());
        dest.writeString(getPassword());
        dest.writeString(getPassphrase());
    }

    public static final Parcelable.Creator<OPCredentials> CREATOR = new CredentialsCreator();
}
