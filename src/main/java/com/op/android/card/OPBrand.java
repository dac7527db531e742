/*
 * Lists card and direct-debit brands, each with a display label from toString, and parcels each
 * one as its ordinal. fromName maps a label back to a constant, and OPCardType.typeForBrand maps
 * each constant to a payment category.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

public enum OPBrand implements Parcelable {
    AMERICAN_EXPRESS {
        public String toString() {
            return "American Express";
        }
    },
    VISA {
        public String toString() {
            return "VISA";
        }
    },
    DINERS_CLUB {
        public String toString() {
            return "Diners Club";
        }
    },
    MASTER_CARD {
        public String toString() {
            return "MasterCard";
        }
    },
    JCB {
        public String toString() {
            return "JCB";
        }
    },
    MAESTRO {
        public String toString() {
            return "MAESTRO";
        }
    },
    BCMC {
        public String toString() {
            return "Bancontact/Mister Cash";
        }
    },
    POSTFINANCE {
        public String toString() {
            return "PostFinance Card";
        }
    },
    DIRECTDEBITS_DE {
        public String toString() {
            return "Direct Debits DE";
        }
    },
    DIRECTDEBITS_AT{
        public String toString() {
            return "Direct Debits AT";
        }
    },
    DIRECTDEBITS_NL{
        public String toString() {
            return "Direct Debits NL";
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Matches against the toString labels rather than the constant names, ignoring case. A '+'
     * becomes a space first, so "american+express" yields AMERICAN_EXPRESS. Null, or an unmatched
     * name such as "MASTER_CARD", returns null.
     */
    public static OPBrand fromName(String name) {
        OPBrand result = null;
        if (name != null) {
            if (name.indexOf('+') != -1)
                name = name.replace("+", " ");

            for (OPBrand b : values()) {
                if (name.equalsIgnoreCase(b.toString())) {
                    result = b;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so BrandCreator depends on the constant order staying the
        // same.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<OPBrand> CREATOR = new BrandCreator();
}
