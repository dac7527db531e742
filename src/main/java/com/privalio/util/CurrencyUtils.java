/*
 * Turns currency strings into MarketplaceCurrency values and amounts into display text;
 * formatPrice joins the output of formatAmount with the label from getCurrencyLabel, so it follows
 * the rules of both.
 */
package com.privalio.util;

import android.content.Context;
import android.text.TextUtils;

import com.torrezo.flayr.R;
import com.privalio.entity.MarketplaceCurrency;

import java.util.Locale;

/**
 * Currency Utility class
 *
 */
public class CurrencyUtils {

    /**
     * Parse app currency code
     *
     * @param context
     * @param currency
     * @return
     */
    public static MarketplaceCurrency parseCurrency(Context context, String currency) {
        // Only an exact match with the dol string resource gives USD; null and any other text fall
        // back to EUR.
        return TextUtils.equals(currency, context.getString(R.string.dol))
                ? MarketplaceCurrency.USD
                : MarketplaceCurrency.EUR;
    }

    /**
     * Amounts are in hundredths: 1999 becomes 19.99, with two decimals and the default locale's
     * separator, so a French locale prints 19,99.
     */
    public static String formatAmount(float amount) {
        return String.format(Locale.getDefault(), "%.2f", (float) amount / 100f, Locale.getDefault());
    }
	
	/**
	 * @param price
	 * @return
	 */
	public static String formatPrice(Context context,float price, MarketplaceCurrency currency){
        String priceWholeFloating = formatAmount(price);
        String beautyPrice = "";
        String suffixPrice = priceWholeFloating + " ";
        String currencyLabel = getCurrencyLabel(context, currency);

		// For 1999 and USD the result is the formatted amount, a space, then the dol label.
		return suffixPrice + currencyLabel + beautyPrice ;
	}

    /**
     * Get currency string by type
     *
     * @param context  context
     * @param currency currency ref
     * @return resolved currency label
     */
    public static String getCurrencyLabel(Context context, MarketplaceCurrency currency) {

        String string = "";
        switch (currency) {

            case USD:
                string = context.getString(R.string.dol);
                break;
            default:
                string = context.getString(R.string.eur);
                break;
        }

        return string;
    }
}
