/*
 * Stands in for AdWords conversion tracking's AdWordsConversionReporter; stand-in, not the real
 * library. Reports are kept in a static list that tests can read instead of being sent anywhere.
 */
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdWordsConversionReporter {
    /**
     * One entry per report, oldest first: conversion id, label, value and "true"/"false" for
     * repeatable.
     */
    public static final List<String[]> REPORTED = Collections.synchronizedList(new ArrayList<String[]>());

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
        REPORTED.add(new String[]{conversionId, label, value, String.valueOf(isRepeatable)});
    }
}
