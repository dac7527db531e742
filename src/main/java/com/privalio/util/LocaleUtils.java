package com.privalio.util;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.torrezo.flayr.FlayrApplication;
import com.torrezo.flayr.R;
import com.privalio.core.FlayrUser;
import com.privalio.entity.LocaleISO3;

import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Locale Utility class
 * <p/>
 */
public final class LocaleUtils {

    /**
     * Used whenever detection finds no country or one that has no LocaleISO3 constant.
     */
    public static final LocaleISO3 DEFAULT_LOCALE = LocaleISO3.FRA;

    /**
     * Get resource label id for the specified locale
     * @param locale
     * @return
     */
    @StringRes
    public static int getLabelResId(@NonNull LocaleISO3 locale){
        int resId;
        switch (locale){
            // Default falls through to FRA, so any unlisted enum value gets the FRA label.
            default:
            case FRA:
                resId = R.string.label_locale_FRA;
                break;
            case XXX:
                resId = R.string.label_locale_XXX;
                break;
        }

        return resId;
    }

    public static LocaleISO3 getCurrentLocale() {
        LocaleISO3 localeISO3;
        // A logged-in user's stored locale always takes priority over device detection.
        if (FlayrUser.getInstance().getUser() == null) localeISO3 = detectLocale(FlayrApplication.getAppContext());
        else localeISO3 = FlayrUser.getInstance().getUser().getLocale();

        return localeISO3;
    }


    /**
     * Same as the no-argument form, but detection uses the given context instead of the
     * application.
     */
    public static LocaleISO3 getCurrentLocale(Context context) {

        LocaleISO3 localeISO3;
        if (FlayrUser.getInstance().getUser() == null) localeISO3 = detectLocale(context);
        else localeISO3 = FlayrUser.getInstance().getUser().getLocale();
        return localeISO3;
    }

    /**
     * Get app locale label
     * @param context
     * @param locale
     * @return resolved string
     */
    @NonNull
    public static String getLocaleLabel(@NonNull Context context,
                                        @NonNull LocaleISO3 locale) {

        return context.getString(getLabelResId(locale));
    }

    /**
     * Detect country locale
     *
     * @param context
     * @return
     */
    public static LocaleISO3 detectLocale(Context context) {

        String countryLocale = null;

        try {

            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);


            if (tm != null) {
                // The SIM country comes first, then the network country; both are two-letter
                // lowercase codes or empty.
                countryLocale = tm.getSimCountryIso();
                AppLog.info("Locale", "simCountryCode = " + countryLocale);

                if (TextUtils.isEmpty(countryLocale)) {
                    countryLocale = tm.getNetworkCountryIso();
                    AppLog.info("Locale", "networkCountry = " + countryLocale);
                }
            }
        } catch (Exception e) {
            // telephony data unavailable, fall back to the configuration locale
        }

        // Converts a two-letter code to three letters, for example "fr" to "FRA". An unknown code
        // throws MissingResourceException, in which case the default locale is used.
        if (!TextUtils.isEmpty(countryLocale)) {
            countryLocale = iso3CountryOrDefault(new Locale("", countryLocale));
        }

        if (TextUtils.isEmpty(countryLocale)) {
            Configuration config = context.getResources().getConfiguration();
            // Falls back to the configured UI locale's country when telephony gives nothing.
            countryLocale = iso3CountryOrDefault(config.locale);
        }

        LocaleISO3 detectedLocale;

        if (TextUtils.isEmpty(countryLocale)) {
            // Default app locale : FRANCE
            detectedLocale = DEFAULT_LOCALE;
        } else {
            try {
                // valueOf needs an exact constant name, so upper-casing is required.
                detectedLocale = LocaleISO3.valueOf(countryLocale.toUpperCase());
            } catch (IllegalArgumentException ex) {
                // not a supported country locale, use the default.
                detectedLocale = DEFAULT_LOCALE;
            }
        }

        return detectedLocale;
    }

    /**
     * The locale's three-letter country code, or the default locale's name when the locale's
     * country has none (getISO3Country throws MissingResourceException).
     */
    private static String iso3CountryOrDefault(Locale locale) {
        try {
            return locale.getISO3Country();
        } catch (MissingResourceException e) {
            return DEFAULT_LOCALE.name();
        }
    }

    public static String getSiteHost() {
        String host;
        // Every locale except XXX maps to the default host.
        switch (getCurrentLocale()) {
            case XXX:
                host = "www.shop.example";
                break;
            default:
                host = "fr.shop.example";
                break;
        }

        return host;
    }

}
