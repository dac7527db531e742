/*
 * Click listener that opens a single-choice currency dialog with the euro and dollar options. It
 * preselects the current value and hands the user's pick to CurrencyChoiceListener.
 */
package com.torrezo.flayr;

import android.app.AlertDialog;
import android.view.View;

class CurrencyPickerClickListener implements View.OnClickListener {
    final FlayrItActivity activity;

    CurrencyPickerClickListener(FlayrItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The displayed text is compared with the euro resource string to find which row is
        // current.
        boolean isEuroSelected = activity.currencyView.getText().equals(activity.getResources().getString(R.string.eur));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.currency));
        CharSequence[] contractOptions = {activity.getResources().getString(R.string.eur), activity.getResources().getString(R.string.dol)};
        // Only an exact euro match preselects row 0; any other text, including an empty label,
        // preselects row 1, the dollar option.
        int checked = isEuroSelected ? 0 : 1;
        builder.setSingleChoiceItems(contractOptions, checked, new CurrencyChoiceListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
