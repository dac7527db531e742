/*
 * Keeps the month picker from offering past months when the chosen expiry year is the current
 * year. For any other year it restores the full 1 to 12 range.
 */
package com.op.android.controls;

import java.util.Calendar;

/**
 * Custom OnValueChangeListener.
 * 
 */
class ExpiryYearListener implements OnValueChangeListener {

	final OPDialogDateExpire dialog;

	ExpiryYearListener(OPDialogDateExpire dialog) {
		this.dialog = dialog;
	}
	
	@Override
    public void onValueChanged(NumberPicker2 picker, int oldVal, int newVal) {
		// Calendar.MONTH is zero-based, which is why the value is always offset by one below.
		Calendar c = Calendar.getInstance();
		// the year picker holds two-digit years
		if (this.dialog.yearPicker.getValue() == c.get(Calendar.YEAR) % 100) {
    		this.dialog.monthPicker.setRange(1, 12, c.get(Calendar.MONTH) + 1);
    		// For example, if the current month is March (Calendar.MONTH 2), the minimum becomes 3
    		// and a chosen month of 1 is raised to 3.
    		if (this.dialog.monthPicker.getValue() < c.get(Calendar.MONTH) + 1) {
    			this.dialog.monthPicker.setValue(c.get(Calendar.MONTH) + 1);
    		}
    	} else {
    		this.dialog.monthPicker.setRange(1, 12, 1);
    	}
    }
}
