/*
 * Connects a MonthYearPicker to its layout. The two NumberPickers and the OK button are looked up
 * by id into the picker's fields, and the button gets a listener that forwards to onOkClick.
 * unbind clears those fields and the button listener, and it may run only once.
 */
package com.privalio.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class MonthYearPicker_ViewBinding<T extends MonthYearPicker> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can remove the click listener after mOk has been nulled.
   */
  private View okView;

  public MonthYearPicker_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMonthNumberPicker = Utils.findRequiredViewAsType(source, R.id.monthNumberPicker, "field 'mMonthNumberPicker'", NumberPicker.class);
    target.mYearNumberPicker = Utils.findRequiredViewAsType(source, R.id.yearNumberPicker, "field 'mYearNumberPicker'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'onOkClick'");
    target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", Button.class);
    okView = view;
    view.setOnClickListener(new OnOkClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMonthNumberPicker = null;
    target.mYearNumberPicker = null;
    target.mOk = null;

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
