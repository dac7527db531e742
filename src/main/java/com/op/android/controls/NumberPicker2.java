/*
 * Builds a vertical numeric picker from an inflated layout: an increment button, a decrement
 * button and an editable text field. A click first commits any typed text, then steps the value by
 * step, wrapping between minValue and maxValue. A long press sets a direction flag and posts
 * AutoRepeatRunnable, which keeps stepping until OPNumberPickerButton clears the flag on release.
 * Every value change goes through setValue or commitText, which notify the single
 * OnValueChangeListener and refresh the text.
 */
package com.op.android.controls;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import static com.op.android.utils.OPUtils.getResourceId;
import static com.op.android.utils.OPUtils.resTypes.ID;
import static com.op.android.utils.OPUtils.resTypes.LAYOUT;

class NumberPicker2 extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

	private OPNumberPickerButton incrementButton;
	private OPNumberPickerButton decrementButton;
	private final EditText inputField;
	private OnValueChangeListener listener;
	/**
	 * The current value, which is always shown with two digits. previousValue holds the value
	 * before the most recent change and is passed to the listener.
	 */
	protected int value;
	protected int previousValue;
    protected int inputMin;
    protected int inputMax;
    
    /**
     * Default range of 0 to 55 in steps of 5, used until setRange replaces it.
     */
    int maxValue = 55;
	int minValue = 0;
	int step = 5;
	long repeatDelay = 300;	
	boolean incrementing;
	boolean decrementing;
	/**
	 * The handler is created on the constructing thread, so the repeat runs on the UI thread.
	 */
	final Handler handler;	

	public NumberPicker2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumberPicker2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		// 1 is LinearLayout.VERTICAL.
		setOrientation(1);

		// Initiates the layout
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is attached to this view, so the findViewById calls below search it.
		inflater.inflate(getResourceId(context, LAYOUT, "number_picker"), this, true);

		handler = new Handler();
		incrementButton = (OPNumberPickerButton) findViewById(getResourceId(context, ID, "increment"));
		incrementButton.setOnClickListener(this);
		incrementButton.setOnLongClickListener(this);
		// Each button needs this picker reference so it can stop the auto-repeat when released.
		incrementButton.setPicker(this);

		decrementButton = (OPNumberPickerButton) findViewById(getResourceId(context, ID, "decrement"));
		decrementButton.setOnClickListener(this);
		decrementButton.setOnLongClickListener(this);
		decrementButton.setPicker(this);

		inputField = (EditText) findViewById(getResourceId(context, ID, "timepicker_input"));
		
        // bounds for typed input
        inputMin = minValue;
        // These start from the defaults and are updated by setRange.
        inputMax = maxValue;
	}

	private int parseValue(final String s) {
		return Integer.parseInt(s);
	}

	/**
	 * An empty field just shows the current value again instead of being parsed.
	 */
	private void commitInput(final View view) {
		final String str = String.valueOf(((TextView) view).getText());
		if ("".equals(str)) {
			updateText();
		} else {
			commitText(str);
		}
	}

	private void commitText(final CharSequence text) {
        try {
            final int value = this.parseValue(text.toString());
            // Typed values outside inputMin and inputMax are dropped and the field is reset. For
            // example, with a range of 1 to 12 and a value of 5, typing "13" puts "05" back.
            if (value >= this.inputMin && value <= this.inputMax) {
                if (this.value != value) {
                    this.previousValue = this.value;
                    this.value = value;
                    notifyListener();
                }
            }
            // Always runs, so the field ends up holding the normalized two-digit text even when
            // nothing changed.
            updateText();
        } catch (Exception e) {
            e.printStackTrace();
            updateText();
        }
    }

	/**
	 * Updates the text viewed on this widget
	 */
	protected void updateText() {
		this.inputField.setText(formatValue(this.value));
		// Moves the cursor to the end of the newly set text.
		this.inputField.setSelection(this.inputField.getText().length());
	}

	private String formatValue(final int value) {
		return String.format("%02d",value);
	}

    @Override
    public boolean onLongClick(final View v) {
        this.inputField.clearFocus();
        // The buttons are told apart by comparing the view id with the id resolved from its
        // resource name.
        if (getResourceId(v.getContext(), ID, "increment") == v.getId()) {
            this.incrementing = true;
            this.handler.post(this.repeater);
        } else if (getResourceId(v.getContext(), ID, "decrement") == v.getId()) {
            this.decrementing = true;
            this.handler.post(this.repeater);
        }
        // Returning true consumes the long press, so no click follows it when the button is
        // released.
        return true;
    }

    /**
     * Field initializers run before the constructor body, so this is set before any click can
     * arrive.
     */
    private final Runnable repeater = new AutoRepeatRunnable(this);

	protected void notifyListener() {
		if (this.listener != null) {
			this.listener.onValueChanged(this, this.previousValue, this.value);
		}
	}

	/**
	 * No range check and no equality check happens here, so callers must pass a valid value. The
	 * listener is called even when the value is unchanged.
	 */
	protected void setValue(final int value) {
		this.previousValue = this.value;
		this.value = value;
		notifyListener();
		updateText();
	}

	/**
	 * The parameter order is step, then max, then min. Typed-input bounds follow the same range.
	 */
	public void setRange(final int step,final int max, final int min) {
		this.step = step;		
        this.maxValue = max;
		this.minValue = min;
		this.inputMax = max;
		this.inputMin = min;
	}

    public void setOnValueChangeListener(final OnValueChangeListener listener) {
		this.listener = listener;
	}

    /**
     * Stop increment
     */
    public void stopIncrement() {
        this.incrementing = false;
    }

    /**
     * Stop decrement
     */
    public void stopDecrement() {
        this.decrementing = false;
    }

    public int getValue() {
		return this.value;
	}

    @Override
    public void onClick(final View view) {
        // Typed text is committed first, so the step applies to what the user entered.
        this.commitInput(this.inputField);
        if (!this.inputField.hasFocus()) {
            this.inputField.requestFocus();
        }
        if (getResourceId(view.getContext(), ID, "increment") == view.getId()) {
            if (this.value < this.maxValue) {
                this.setValue(this.value + this.step);
            } else {
                this.setValue(this.minValue);
            }
        } else if (getResourceId(view.getContext(), ID, "decrement") == view.getId()) {
            if (this.value > this.minValue) {
                this.setValue(this.value - this.step);
            } else {
                this.setValue(this.maxValue);
            }
        }
    }
}
