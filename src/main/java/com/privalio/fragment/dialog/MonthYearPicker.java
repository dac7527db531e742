/*
 * Dialog for choosing a month and a year, with the year limited to the current year through ten
 * years ahead. newInstance stores only valid month and year arguments. onCreateView binds the
 * views, configures both NumberPickers, seeds them from the arguments or the current date, and
 * installs one MonthYearValueListener on both. Tapping OK hands the month and year fields to the
 * MonthYearSetListener and closes the dialog, and onDestroyView releases the bindings.
 */
package com.privalio.fragment.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrezo.flayr.R;
import com.privalio.ui.FontManager;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class MonthYearPicker extends DialogFragment {

    @BindView(R.id.monthNumberPicker) NumberPicker mMonthNumberPicker;
    @BindView(R.id.yearNumberPicker) NumberPicker mYearNumberPicker;
    @BindView(R.id.ok) Button        mOk;

    private MonthYearSetListener listener;
    private Unbinder unbinder;
    private NumberPicker.OnValueChangeListener valueChangeListener = new MonthYearValueListener(this);

    /**
     * month is zero-based, matching Calendar.MONTH and the picker range 0 to 11; year holds the
     * full year.
     */
    int month;
    int year;

    public static MonthYearPicker newInstance(Context context, int month, int year) {
        Bundle args = new Bundle(2);
        // Out-of-range values are left out of the bundle, so onCreateView falls back to the
        // current date: a month of 12 or a year of 0 both become the current month or year.
        if (month >= 0 && month < 12)
            args.putInt("MONTH", month);
        if (year > 0)
            args.putInt("YEAR", year);

        return (MonthYearPicker) MonthYearPicker.instantiate(context, MonthYearPicker.class.getName(), args);
    }

    public void setListener(MonthYearSetListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_month_year_picker, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().setTitle(getString(R.string.label_cc_expiry_date));

        Calendar now = Calendar.getInstance(Locale.getDefault());

        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        mMonthNumberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mMonthNumberPicker.setMinValue(0);
        mMonthNumberPicker.setMaxValue(11);
        // getShortMonths supplies the labels shown for values 0 through 11, in the default locale.
        mMonthNumberPicker.setDisplayedValues(new DateFormatSymbols(Locale.getDefault()).getShortMonths());

        int year = now.get(Calendar.YEAR);
        mYearNumberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mYearNumberPicker.setMinValue(year);
        mYearNumberPicker.setMaxValue(year + 10);

        month = getArguments().getInt("MONTH", now.get(Calendar.MONTH));
        // getInt's default applies only when the key is absent, which is how newInstance handles
        // invalid input.
        this.year = getArguments().getInt("YEAR", now.get(Calendar.YEAR));

        mMonthNumberPicker.setValue(month);
        mYearNumberPicker.setValue(this.year);
        // Reads the value back from the picker, because a stored year outside the picker's range
        // is not kept as given.
        this.year = mYearNumberPicker.getValue();

        mMonthNumberPicker.setOnValueChangedListener(valueChangeListener);
        mYearNumberPicker.setOnValueChangedListener(valueChangeListener);

        // Wrapping is turned off after the values are set, so scrolling past the last month or the
        // last year stops there instead of looping.
        mMonthNumberPicker.setWrapSelectorWheel(false);
        mYearNumberPicker.setWrapSelectorWheel(false);


        FontManager.applyDefaultTypefaceToAll(mOk);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder throws if used twice; the null check covers a view that was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.ok)
    protected void onOkClick() {
        if (listener != null)
            listener.onDateSet(month, year);
        dismiss();
    }
}
