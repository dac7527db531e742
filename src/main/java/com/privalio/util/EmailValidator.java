package com.privalio.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.text.Normalizer;

/**
 * Checks email addresses, and strips accents from text used in names, links and index letters
 * ("Élodie" gives "Elodie").
 */
public final class EmailValidator {

    private EmailValidator() {
    }

    /**
     * An empty or null address is not valid.
     */
    public static boolean isValid(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
