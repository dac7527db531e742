/*
 * Callback that receives a chosen month and year as two ints.
 */
package com.privalio.fragment.dialog;

public interface MonthYearSetListener {
    void onDateSet(int month, int year);
}
