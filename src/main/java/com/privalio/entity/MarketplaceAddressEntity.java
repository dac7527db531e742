/*
 * Holds a marketplace postal address, filled by Gson or by its setters, and turns it into the form
 * fields of a request with toRequestMap. It also parcels all sixteen fields, with a Parcel
 * constructor that reads them in exactly the order writeToParcel writes them, and gives a one-line
 * summary through toString. Company, door code and floor have no setters, so they are set only
 * from JSON or a parcel.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketplaceAddressEntity implements Parcelable {
    public static final Creator<MarketplaceAddressEntity> CREATOR = new MarketplaceAddressEntityCreator();
    @SerializedName("id_address")
    private int idAddress;

    @SerializedName("alias")
    private String alias;

    @SerializedName("is_default")
    private boolean isDefault;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("address1")
    private String address1;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("city")
    private String city;

    @SerializedName("iso_code")
    private String isoCode;

    @SerializedName("phone")
    private String phone;

    @SerializedName("address2")
    private String address2;

    @SerializedName("company")
    private String company;

    @SerializedName("door_code")
    private String doorCode;

    @SerializedName("floor")
    private String floor;

    @SerializedName("country_name")
    private String countryName;

    @SerializedName("informations")
    private String informations;

    public MarketplaceAddressEntity() {
    }

    public void setIdAddress(int idAddress) {
        this.idAddress = idAddress;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Sets the flag that toRequestMap sends under "is_default" as "1" when true and "0" when
     * false.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getIdAddress() {
        return idAddress;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getAlias() {
        return alias;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setAddress2(String address) {
        this.address2 = address;
    }

    public String getAddress1() {
        return address1;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getAddress2() {
        return address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setCountryName(String country) {
        this.countryName = country;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setInformations(String informations) {
        this.informations = informations;
    }


    public String getInformations() {
        return informations;
    }

    /**
     * Builds a new map of string form values on each call. Alias, names, first address line,
     * postcode, city and ISO code are always put, even when null, while optional fields are put
     * only when non-empty. The country name is never sent.
     */
    public Map<String, String> toRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("is_default", Integer.toString(isDefault ? 1 : 0));
        map.put("alias", alias);
        map.put("lastname", lastname);
        map.put("firstname", firstname);
        map.put("address1", address1);
        // TextUtils.isEmpty treats null and "" alike, so an unset or cleared optional field leaves
        // its key out of the map entirely.
        if (!TextUtils.isEmpty(address2)) {
            map.put("address2", address2);
        }
        map.put("postcode", postcode);
        map.put("city", city);
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        if (!TextUtils.isEmpty(company)) {
            map.put("company", company);
        }
        if (!TextUtils.isEmpty(doorCode)) {
            map.put("door_code", doorCode);
        }
        if (!TextUtils.isEmpty(floor)) {
            map.put("floor", floor);
        }
        if (!TextUtils.isEmpty(informations)) {
            map.put("informations", informations);
        }
        // The id is sent when zero or positive and left out when negative; a fresh instance holds
        // 0, so it is sent as "0" unless setIdAddress stores a negative value.
        if (idAddress >= 0) {
            map.put("id_address", Integer.toString(idAddress));
        }
        map.put("iso_code", isoCode);
        return map;
    }

    /**
     * Joins the alias in brackets, first address line, postcode and city with single spaces; with
     * alias "A", address1 "B", postcode "C" and city "D" the result is "(A) B C D". A null alias
     * shows as "(null)".
     */
    @Override
    public String toString() {
        List<String> array = new ArrayList<>(4);
        array.add("(" + alias + ")");
        array.add(address1);
        array.add(postcode);
        array.add(city);
        return TextUtils.join(" ", array);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match writeToParcel field for field; it starts with the default flag and
     * id and ends with ISO code and country name, unlike the declaration order.
     */
    protected MarketplaceAddressEntity(Parcel in) {
        isDefault = in.readByte() != 0;
        idAddress = in.readInt();
        alias = in.readString();
        company = in.readString();
        doorCode = in.readString();
        lastname = in.readString();
        firstname = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        postcode = in.readString();
        city = in.readString();
        phone = in.readString();
        floor = in.readString();
        informations = in.readString();
        isoCode = in.readString();
        countryName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isDefault goes first as one byte, 1 or 0, because the reading constructor reads it
        // first.
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeInt(idAddress);
        dest.writeString(alias);
        dest.writeString(company);
        dest.writeString(doorCode);
        dest.writeString(lastname);
        dest.writeString(firstname);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(postcode);
        dest.writeString(city);
        dest.writeString(phone);
        dest.writeString(floor);
        dest.writeString(informations);
        dest.writeString(isoCode);
        dest.writeString(countryName);
    }
}
