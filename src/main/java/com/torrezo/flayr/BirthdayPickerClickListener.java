package com.torrezo.flayr;

import android.view.View;

import com.privalio.fragment.dialog.DatePickerFragment;

/**
 * Seeds the date picker from the birthdate field, expecting three slash-separated numbers.
 */
class BirthdayPickerClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;
    BirthdayPickerClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatePickerFragment datePicker = new DatePickerFragment();
        String birthdate = activity.mBdEditText.getText().toString();
        // Text with fewer than three parts or non-numbers leaves the picker unseeded. Part 0 is treated as day
        // and part 1 as month, e.g. "05/03/1990" gives 5, 2, 1990.
        String[] parts = birthdate.split("/");
        // Part 1 is reduced by one because the picker expects zero-based months.
        try {
            datePicker.setDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // Keep the picker's default date.
        }
        datePicker.setTextView(activity.mBdEditText);
        datePicker.show(activity.getFragmentManager(), "DATEPICKER");
    }
}
