/*
 * Groups brands into payment categories: one credit card category and one direct-debit category
 * per country code, each with a display label. typeForBrand maps each OPBrand to its category, and
 * each type parcels itself as its ordinal for CardTypeCreator.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Used to add information to where the payment is going to select
 * CreditCard
 * DebitCard
 */
public enum OPCardType implements Parcelable {
    CreditCard {
        public String toString() {
            return "Credit Card";
        }
    },
    DebitCardDE {
        public String toString() {
            return "Direct Debits DE";
        }
    },
    DebitCardAT {
        public String toString() {
            return "Direct Debits AT";
        }
    },
    DebitCardNL {
        public String toString() {
            return "Direct Debits NL";
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns null for a null brand. The eight card brands, including BCMC and POSTFINANCE, map to
     * CreditCard, and each DIRECTDEBITS brand maps to the debit category of the same country, for
     * example DIRECTDEBITS_AT to DebitCardAT.
     */
    public static OPCardType typeForBrand(OPBrand brand) {
        OPCardType type = null;

        if (brand == null) {
            return null;
        }

        switch (brand) {
            case AMERICAN_EXPRESS:
            case VISA:
            case DINERS_CLUB:
            case MASTER_CARD:
            case JCB:
            case MAESTRO:
            case BCMC:
            case POSTFINANCE:
                type = CreditCard;
                break;
            case DIRECTDEBITS_DE:
                type = DebitCardDE;
                break;
            case DIRECTDEBITS_AT:
                type = DebitCardAT;
                break;
            case DIRECTDEBITS_NL:
                type = DebitCardNL;
                break;
            default:
                // Reached only by a brand that has no case here, in which case the error is logged
                // and null is returned.
                Log.e(OPCardType.class.getName(), String.format("For Current brand value (%s) is not set payment type", brand));
        }
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<OPCardType> CREATOR = new CardTypeCreator();
}
