package com.op.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.op.android.activities.OPActivity;
import com.op.android.card.OPPayData;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The general utility class.
 */
public class OPUtils {

    /**
     * Log tag
     */
    private static final String TAG = OPUtils.class.getName();

    /**
     * The list of Resources types
     */
    public enum resTypes {
        /**
         * class ID
         */
        ID,

        /**
         * class STRING
         */
        STRING,

        /**
         * class LAYOUT
         */
        LAYOUT,

        /**
         * class DRAWABLE
         */
        DRAWABLE,

        /**
         * class RAW
         */
        RAW, ATTR, COLOR
    }

    /**
     * Constructor.
     */
    private OPUtils() {
    }

    /**
     * Returns resource id from context for resource name and type
     *
     * @param context Context
     * @param resType Type of resource
     * @param name    resource name
     * @return Resource id
     */
    public static int getResourceId(final Context context,
                                    final resTypes resType, final String name) {
        // Builds the full "package:type/name" form, so the defType and defPackage arguments can
        // stay null. The package is OPActivity.packageName, not the context's own package, so it
        // must be set first. Returns 0 when no such resource exists.
        int rid = 0;
        switch (resType) {
            case ID:
                rid = context.getResources().getIdentifier(
                        OPActivity.packageName + ":id/" + name, null, null);
                break;

            case STRING:
                rid = context.getResources().getIdentifier(
                        OPActivity.packageName + ":string/" + name, null, null);
                break;

            case LAYOUT:
                rid = context.getResources().getIdentifier(
                        OPActivity.packageName + ":layout/" + name, null, null);
                break;

            case DRAWABLE:
                rid = context.getResources().getIdentifier(
                        OPActivity.packageName + ":drawable/" + name, null, null);
                break;

            case RAW:
                rid = context.getResources().getIdentifier(
                        OPActivity.packageName + ":raw/" + name, null, null);
                break;

            case ATTR:
                rid = context.getResources().getIdentifier(
                        OPActivity.packageName + ":attr/" + name, null, null);
                break;

            case COLOR:
                rid = context.getResources().getIdentifier(
                        OPActivity.packageName + ":color/" + name, null, null);
                break;

            default:
                break;
        }
        return rid;
    }

    /**
     * Returns parceable extra from provided intent
     *
     * @param intent Itent where extra org is expected
     * @param name   parcelable tag
     * @return Parcelable
     */
    public static Parcelable getParcelableExtra(final Intent intent,
                                                final String name) {
        // Returns null when the intent, name or extras are null, or when nothing is stored under
        // name.
        Parcelable result = null;
        if (intent != null && name != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                result = b.getParcelable(name);
            }
        }
        return result;
    }

    /**
     * Returns Pay Data copy from the data provided
     *
     * @param pData Pay Data which needed to be copied
     * @return copy of the pData object with all data
     */
    public static OPPayData copyPayData(final OPPayData pData) {
        // Deep copy by round-tripping through a Parcel. The position must be reset to 0 before
        // reading, or readValue starts after the written data. A null pData comes back as null.
        // The parcel is recycled only after the copy has been read.
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(pData);
        parcel.setDataPosition(0);
        OPPayData returnPData = (OPPayData) parcel
                .readValue(OPPayData.class.getClassLoader());
        parcel.recycle();
        return returnPData;
    }

    /**
     * Return formatted amount
     *
     * @param amount amount in hundredths
     * @return String
     */
    public static String formatAmount(final int amount) {
        // Amount is in hundredths: 12345 gives "123.45", 5 gives "0.05", -150 gives "-1.50". The
        // decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("####0.00");
        double amnt = (double) amount;
        return df.format(amnt / 100);
    }

    /**
     * Returns string value of base64 decoded data
     *
     * @param value String to be decoded
     * @return Decoded string
     */
    public static String decodeBase64(final String value) {
        byte[] content = null;
        String result = null;

        // Null or empty input is logged and returns null. So does malformed base64, through the
        // IllegalArgumentException branch.
        if (value == null || value.equals("")) {
            Log.e(TAG, "decodeBase64: input data is null");
        } else {
            try {
                content = Base64Decoder.decode(value, 0);
            } catch (IllegalArgumentException iae) {
                Log
                        .e(TAG, "decodeBase64 exception");
                return result;
            } catch (Exception e) {
                Log.e(TAG, "decodeBase64 exception");
            }
            // Bytes are turned into text with the platform default charset.
            result = new String(content);

        }
        return result;
    }

    /**
     * Returns the result of url decoding
     *
     * @param in  String to be decoded
     * @param enc the type of used encoding
     */
    public static String urlDecode(final String in, final String enc) {
        // A null input returns null. A null enc falls back to ISO-8859-1. If decoding fails, the
        // input is returned unchanged. '+' decodes to a space.
        String out = in;
        try {
            if (in != null) {
                if (enc == null) {
                    out = URLDecoder.decode(in, "iso-8859-1");
                } else {
                    out = URLDecoder.decode(in, enc);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "couldn't decode ", e);
        }
        return out;
    }

    /**
     * Returns stores parcelable to the provided Intent under "name".
     *
     * @param intent Intent
     * @param name   parcelable tag
     * @param value  Parcelable which needed to be stored
     */
    public static void putParcelableExtra(final Intent intent,
                                          final String name, final Parcelable value) {
        // A null name or value is ignored. A fresh Bundle is used when the intent has no extras.
        // putExtras merges the bundle back into the intent.
        if (value != null && name != null) {
            Bundle b = intent.getExtras();
            if (b == null) {
                b = new Bundle();
            }
            b.putParcelable(name, value);
            intent.putExtras(b);
        }
    }

    /**
     * Returns stores string value to the provided Intent under "name".
     *
     * @param intent Intent
     * @param name   String tag
     * @param value  String which needed to be stored
     */
    public static void putStringExtra(final Intent intent, final String name,
                                      final String value) {
        // Unlike putParcelableExtra, nothing is stored when the intent has no extras yet. The
        // intent must not be null.
        if (value != null && name != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                b.putString(name, value);
                intent.putExtras(b);
            }
        }
    }

    /**
     * Closes a stream opened for an image once it is decoded; a null stream is skipped
     *
     * @param is InputStream, may be null
     */
    public static void closeStream(final InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows an alert dialog with the message and an OK button
     *
     * @param message Alert String
     * @param context Context of activity
     */
    public static void showAlert(final String message, final Context context) {
        // The OK button only dismisses the dialog. show() needs a context that can host a window,
        // such as an Activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(android.R.string.ok,
                new EmptyClickListener());
        alertDialog.show();
    }

    /**
     * Returns String extra form intent
     *
     * @param intent Intent
     * @param name   String tag
     * @return String extra
     */

    public static String getStringExtra(final Intent intent, final String name) {
        // Returns null when the intent, name or extras are null, or when no string is stored under
        // name.
        String result = null;
        if (intent != null && name != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                result = b.getString(name);
            }
        }
        return result;
    }

    /**
     * Returns map of provided query parsed into pairs "name" - "value"
     *
     * @param optionName The query which must be parsed
     * @return Map containing pairs of NAME - VALUE
     */
    public static Map<String, String> parseQuery(final String optionName) {

        // Takes the text after the first '?', or the whole string when there is none, since
        // indexOf gives -1 and -1 + 1 = 0. Keys are trimmed and upper-cased, and a later duplicate
        // key overwrites an earlier one. Only pairs with exactly one '=' and a non-empty value are
        // kept, so "a=b=c", "flag" and "a=" are dropped. Values are not URL-decoded. Example:
        // "x?amount=100&cur=eur" gives {AMOUNT=100, CUR=eur}.
        Map<String, String> map = new HashMap<String, String>();
        String query = null;
        if (optionName == null) {
            query = null;
        } else {
            query = optionName.substring(optionName.indexOf("?") + 1);
        }

        if (query != null) {
            String[] parameters = query.split("&");
            int length = parameters.length;

            if (length > 0) {
                for (String parameter : parameters) {
                    String[] plist = parameter.split("=");
                    if (plist.length == 2) {
                        map.put(plist[0].trim().toUpperCase(), plist[1].trim());

                    }
                }
            }

        }
        return map;
    }

}
