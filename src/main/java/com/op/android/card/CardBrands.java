/*
 * Turns an OPBrand constant into a display name or a logo for a payment brand, looking each one up
 * by resource name through getResourceId. This means the strings and drawables come from the
 * Context's resources at runtime. A null brand, or a constant with no case, is logged and gives
 * null. padTwoDigits is a separate formatting helper that shares no state with the lookups.
 */
package com.op.android.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import static com.op.android.utils.OPUtils.getResourceId;
import static com.op.android.utils.OPUtils.resTypes.DRAWABLE;
import static com.op.android.utils.OPUtils.resTypes.STRING;

public class CardBrands {

    /**
     * Log tag built from the fully qualified class name, so entries show the package as well as
     * the class.
     */
    private static final String TAG = CardBrands.class.getName();

    /**
     * Pads an integer with a leading zero when it is below 10
     *
     * @param n    Integer to be padded
     * @return Padded integer
     */
    public static String padTwoDigits(int n) {
        // Adds a zero only for values below 10, for example 7 becomes "07" while 12 stays "12".
        String str = Integer.toString(n);
        return (n < 10) ? "0" + str : str;
    }

    /**
     * @param o OPBrand: Brand OP Credit Card
     * @param c Context Context of activity
     * @return String Name of brand or null if brand doesn't exists
     */
    public static String getBrandName(final OPBrand o, final Context c) {

        // Starts as null so that both the null-brand path and the default branch return null
        // without a separate return statement.
        String brandName = null;

        // Checked before the switch, since switching on a null enum throws NullPointerException.
        if (null == o) {
            Log.e(TAG, "Brand is null");
        } else {
            switch (o) {
                case AMERICAN_EXPRESS:
                    // Each case resolves a string resource by name and reads it through the
                    // Context, so c must be non-null whenever o is non-null.
                    brandName = c.getString(getResourceId(c, STRING, "bank_name_amer"));
                    break;
                case VISA:
                    brandName = c.getString(getResourceId(c, STRING, "bank_name_visa"));
                    break;
                case DINERS_CLUB:
                    brandName = c.getString(getResourceId(c, STRING, "bank_name_dinner"));
                    break;
                case MASTER_CARD:
                    brandName = c.getString(getResourceId(c, STRING, "bank_name_master"));
                    break;
                case JCB:
                    brandName = c.getString(getResourceId(c, STRING, "bank_name_jcb"));
                    break;
                case MAESTRO:
                    brandName = c.getString(getResourceId(c, STRING, "bank_name_maestro"));
                    break;
                case BCMC:
                    brandName = c.getString(getResourceId(c, STRING, "bank_name_bcmc"));
                    break;
                case POSTFINANCE:
                    brandName = c.getString(getResourceId(c, STRING, "bank_name_pf"));
                    break;
                case DIRECTDEBITS_DE:
                    brandName = c.getString(getResourceId(c, STRING, "bank_name_dd_de"));
                    break;
                case DIRECTDEBITS_AT:
                    brandName = c.getString(getResourceId(c, STRING, "bank_name_dd_at"));
                    break;
                case DIRECTDEBITS_NL:
                    brandName = c.getString(getResourceId(c, STRING, "bank_name_dd_nl"));
                    break;
                // Reached by brand constants that have no case above, and leaves brandName null.
                default:
                    Log.e(TAG, "getBrandName not correct brand " + o);
            }
        }

        return brandName;
    }

    /**
     * @param o OPBrand: Brand OP Credit Card
     * @param c Context: Context of activity
     * @return Drawable: Drawable image of the given brand or null if brand doesn't exists
     */
    @SuppressWarnings("deprecation")
    public static Drawable getBrandLogo(final OPBrand o, final Context c) {

        // Starts as null so that a null or unmatched brand returns null, as in getBrandName.
        Drawable logo = null;

        if (null == o) {
            Log.e(TAG, "Brand is null");
        } else {
            switch (o) {
                case AMERICAN_EXPRESS:
                    // Resources.getDrawable(int) is deprecated, which is why the method carries
                    // the deprecation suppression.
                    logo = c.getResources().getDrawable(getResourceId(c, DRAWABLE, "american_express_icon"));
                    break;
                case VISA:
                    logo = c.getResources().getDrawable(getResourceId(c, DRAWABLE, "visa_icon"));
                    break;
                case DINERS_CLUB:
                    logo = c.getResources().getDrawable(getResourceId(c, DRAWABLE, "diners_club_icon"));
                    break;
                case MASTER_CARD:
                    logo = c.getResources().getDrawable(getResourceId(c, DRAWABLE, "master_card_icon"));
                    break;
                case JCB:
                    logo = c.getResources().getDrawable(getResourceId(c, DRAWABLE, "jcb_icon"));
                    break;
                case MAESTRO:
                    logo = c.getResources().getDrawable(getResourceId(c, DRAWABLE, "maestro_icon"));
                    break;
                case BCMC:
                    logo = c.getResources().getDrawable(getResourceId(c, DRAWABLE, "bcmc_icon"));
                    break;
                case POSTFINANCE:
                    logo = c.getResources().getDrawable(getResourceId(c, DRAWABLE, "postfinance_icon"));
                    break;
                case DIRECTDEBITS_DE:
                    // The DE and AT direct-debit brands share the same drawable name, so they show
                    // the same logo.
                    logo = c.getResources().getDrawable(getResourceId(c, DRAWABLE, "elv_icon"));
                    break;
                case DIRECTDEBITS_AT:
                    logo = c.getResources().getDrawable(getResourceId(c, DRAWABLE, "elv_icon"));
                    break;
                case DIRECTDEBITS_NL:
                    logo = c.getResources().getDrawable(getResourceId(c, DRAWABLE, "machtiging_icon"));
                    break;
                default:
                    Log.e(TAG, "getBrandLogo Not correct brand " + o);
            }
        }

        return logo;
    }

}
