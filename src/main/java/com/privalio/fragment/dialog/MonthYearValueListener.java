/*
 * Copies a NumberPicker's new value into the month or year field of the MonthYearPicker, choosing
 * the field by the picker view's id. Pickers with any other id change nothing.
 */
package com.privalio.fragment.dialog;

import android.widget.NumberPicker;

import com.torrezo.flayr.R;

class MonthYearValueListener implements NumberPicker.OnValueChangeListener {
    final MonthYearPicker picker;

    MonthYearValueListener(MonthYearPicker monthYearPicker) { picker = monthYearPicker; }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch (numberPicker.getId()) {
            case R.id.monthNumberPicker:
                picker.month = newVal;
                return;
            case R.id.yearNumberPicker:
                picker.year = newVal;
                return;
            default:
                return;
        }
    }
}
