package com.op.android.controls;

/**
 * Listener interface used to detect value changes in {@link NumberPicker2}
 */
public interface OnValueChangeListener {
	/**
	 * oldValue is the value before the last change. setValue can report equal old and new values.
	 */
	void onValueChanged(NumberPicker2 picker, int oldValue, int newValue);
}
