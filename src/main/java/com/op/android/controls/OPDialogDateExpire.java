package com.op.android.controls;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import java.util.Calendar;

import static com.op.android.utils.OPUtils.getResourceId;
import static com.op.android.utils.OPUtils.resTypes.ID;
import static com.op.android.utils.OPUtils.resTypes.LAYOUT;

/**
 * Dialog activity for picking a card expiry month and year.
 * 
 */
@SuppressWarnings("deprecation")
public class OPDialogDateExpire extends Activity
{

	/**
	 * These are package-visible so the listener classes can read and set the pickers.
	 */
	OPMonthPicker monthPicker;
	OPYearPicker yearPicker;

	/**
	 * Utility method to retrieve the last two digits of a year-style int.
	 * 
	 * @param year
	 *            Year to be converted
	 * @return Last two digits from converted year

     */
	private static int lastTwoDigits(final int year) {
        // The year needs at least two digits, or substring throws. Example: 2031 gives 31.
        String yy = Integer.toString(year);
        return Integer.parseInt(yy.subSequence(yy.length() - 2, yy.length()).toString());
    }

	/**
	 * Setup the pickers with the appropriate ranges and current date.
	 */
	private void setupPickers() {
		Calendar c = Calendar.getInstance();
		// The year picker works in two-digit years, so the current year is set as its last two
		// digits.
		yearPicker.setValue(lastTwoDigits(c.get(Calendar.YEAR)));
		// setRange takes (step, max, min). Years therefore go from the current year up to 30 years
		// later, in steps of 1.
		yearPicker.setRange(1, lastTwoDigits(c.get(Calendar.YEAR)) + 30, lastTwoDigits(c.get(Calendar.YEAR)));

		// Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
		monthPicker.setValue(c.get(Calendar.MONTH) + 1);
		// The lowest month is the current month, which matches the initial year being the current
		// year.
		monthPicker.setRange(1, 12, c.get(Calendar.MONTH) + 1);
    }

	/**
	 * @see Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(getResourceId(this, LAYOUT, "dialog_expiry_layout"));
        
        monthPicker = (OPMonthPicker)findViewById(getResourceId(this, ID, "month_picker"));
        
        yearPicker = (OPYearPicker)findViewById(getResourceId(this, ID, "year_picker"));

        // Must run after both pickers are found, because it dereferences them.
        setupPickers();

        // The year listener is attached after the initial values are set, so setup does not call
        // it.
        yearPicker.setOnValueChangeListener(new ExpiryYearListener(this));
        
        findViewById(getResourceId(this, ID, "btn_cancel")).setOnClickListener(new CancelClickListener(this));
        findViewById(getResourceId(this, ID, "btn_ok")).setOnClickListener(new OkClickListener(this));
    }
}
