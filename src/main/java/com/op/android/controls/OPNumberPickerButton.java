/*
 * Image button for NumberPicker2 that ends the picker's auto-repeat. It calls stopIncrement or
 * stopDecrement on release: a touch or trackball ACTION_UP or ACTION_CANCEL, or a key-up of
 * DPAD_CENTER or ENTER. setPicker must be called before any of these events arrive.
 */
package com.op.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import static com.op.android.utils.OPUtils.getResourceId;
import static com.op.android.utils.OPUtils.resTypes.ID;

class OPNumberPickerButton extends ImageButton implements View.OnClickListener {

	private NumberPicker2 picker;

	public OPNumberPickerButton(Context context) {
		super(context);
	}

	public OPNumberPickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OPNumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPicker(NumberPicker2 picker) {
		this.picker = picker;
	}

    // Stops the picker's auto-repeat started by a long click.
    private void stepPicker() {
       // Which flag to clear is decided by comparing this button's id with the ids resolved for
       // "increment" and "decrement".
       if (getResourceId(getContext(), ID, "increment") == this.getId()) {
            this.picker.stopIncrement();
        } else if (getResourceId(getContext(), ID, "decrement") == this.getId()) {
            this.picker.stopDecrement();
        }
    }

    // For touch using.
	private void handleMotionEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
			stepPicker();
		}
	}

	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            stepPicker();
        }
        return super.onKeyUp(keyCode, event);
    }

	/**
	 * Empty implementation
     */
	@Override
    public void onClick(View v) {}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleMotionEvent(event);
		// The event still goes to the superclass, so pressed state and click handling work as
		// normal.
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		handleMotionEvent(event);
		return super.onTrackballEvent(event);
	}
}
