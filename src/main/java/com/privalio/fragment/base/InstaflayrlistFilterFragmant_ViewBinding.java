/*
 * Binds InstaflayrlistFilterFragmant's fields to its layout and wires both gender buttons to
 * onGenderButtonClick through anonymous debounced listeners, which cast the clicked view to
 * Button. unbind nulls the fragment's fields, detaches both listeners and clears target, so a
 * second call throws.
 */
package com.privalio.fragment.base;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class InstaflayrlistFilterFragmant_ViewBinding<T extends InstaflayrlistFilterFragmant> implements Unbinder {
  protected T target;

  private View genderWomanView;

  private View genderManView;

  public InstaflayrlistFilterFragmant_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // reset is looked up as optional. If the layout lacks it, mResetButton stays null instead of
    // failing, which matches the field's @Nullable.
    target.mResetButton = Utils.findOptionalViewAsType(source, R.id.reset, "field 'mResetButton'", Button.class);
    target.mDisplaySpinner = Utils.findRequiredViewAsType(source, R.id.displaySpinner, "field 'mDisplaySpinner'", Spinner.class);
    target.mTitleGenderTextVIew = Utils.findRequiredViewAsType(source, R.id.titleGenderTextVIew, "field 'mTitleGenderTextVIew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.genderWoman, "field 'mGenderButton' and method 'onGenderButtonClick'");
    target.mGenderButton = Utils.castView(view, R.id.genderWoman, "field 'mGenderButton'", Button.class);
    // Only the two clickable views are remembered, because unbind needs them to remove their
    // listeners.
    genderWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderButtonClick((Button) Utils.castParam(p0, "doClick", 0, "onGenderButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.genderMan, "field 'mGenderManButton' and method 'onGenderButtonClick'");
    target.mGenderManButton = Utils.castView(view, R.id.genderMan, "field 'mGenderManButton'", Button.class);
    genderManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderButtonClick((Button) Utils.castParam(p0, "doClick", 0, "onGenderButtonClick", 0, Button.class));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an instance that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mResetButton = null;
    target.mDisplaySpinner = null;
    target.mTitleGenderTextVIew = null;
    target.mGenderButton = null;
    target.mGenderManButton = null;

    genderWomanView.setOnClickListener(null);
    genderWomanView = null;
    genderManView.setOnClickListener(null);
    genderManView = null;

    this.target = null;
  }
}
