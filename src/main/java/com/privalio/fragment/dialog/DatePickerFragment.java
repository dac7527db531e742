/*
 * Shows the platform date picker, opened at the date given to setDate, and writes the chosen date
 * as day/month/year into the text view given to setTextView. Both setters must be called before
 * the dialog is shown; a field that was never set stays zero.
 */
package com.privalio.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    private TextView dateTextView;
    private int day;
    private int month;
    private int year;

    public void setDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public void setTextView(TextView dateTextView) {
        this.dateTextView = dateTextView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), this, year, month, day);
        return dpd;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (dateTextView != null) {
            // DatePicker months run from 0 to 11, hence the +1: day 5 with month 2 prints "5/3/"
            // followed by the year. When no text view was set, the selection is dropped.
            dateTextView.setText(day + "/" + (month + 1) + "/" + year);
        }
    }
}
