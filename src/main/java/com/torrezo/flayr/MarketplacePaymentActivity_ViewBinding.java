/*
 * Generated Butter Knife binding that assigns MarketplacePaymentActivity's view fields by resource
 * id and wires the date field (click and focus), the terms button and the pay button to the
 * activity through action objects. Each required lookup fails with the quoted field description
 * when its view is missing from the layout. The wired views are kept in fields so unbind can
 * detach their listeners. unbind nulls every bound field of the target and then clears the
 * listeners.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

public class MarketplacePaymentActivity_ViewBinding<T extends MarketplacePaymentActivity> extends BaseActivity_ViewBinding<T> {
  private View dateButtonView;
  private View cguButtonView;
  private View payButtonView;

  public MarketplacePaymentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mCcBrendImageView = Utils.findRequiredViewAsType(source, R.id.ccBrandImageView, "field 'mCcBrendImageView'", ImageView.class);
    target.mCardNumberEditText = Utils.findRequiredViewAsType(source, R.id.cardNumberEditText, "field 'mCardNumberEditText'", EditText.class);
    target.mCardHolderEditText = Utils.findRequiredViewAsType(source, R.id.cardHolderEditText, "field 'mCardHolderEditText'", EditText.class);
    target.mCvcEditText = Utils.findRequiredViewAsType(source, R.id.cvcEditText, "field 'mCvcEditText'", EditText.class);
    View view;
    // The date field takes both a click and a focus listener, since the picker opens either way.
    view = Utils.findRequiredView(source, R.id.dateButton, "field 'mDateButton', method 'onDateButtonClick', and method 'onDateButtonFocusChange'");
    target.mDateButton = Utils.castView(view, R.id.dateButton, "field 'mDateButton'", TextView.class);
    dateButtonView = view;
    view.setOnClickListener(new DateButtonClickListener(this, target));
    view.setOnFocusChangeListener(new DateButtonFocusListener(this, target));
    target.mCguCheckBox = Utils.findRequiredViewAsType(source, R.id.cguCheckBox, "field 'mCguCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cguButton, "field 'mCguButton' and method 'onCguButtonClick'");
    target.mCguButton = Utils.castView(view, R.id.cguButton, "field 'mCguButton'", TextView.class);
    cguButtonView = view;
    view.setOnClickListener(new CguButtonClickListener(this, target));
    target.mSaveCardCheckBox = Utils.findRequiredViewAsType(source, R.id.saveCardCheckBox, "field 'mSaveCardCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.payButton, "field 'mPayButton' and method 'onPayButtonClick'");
    target.mPayButton = Utils.castView(view, R.id.payButton, "field 'mPayButton'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new PayButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind clears the base reference.
    MarketplacePaymentActivity target = (MarketplacePaymentActivity) this.target;

    super.unbind();

    target.mScrollView = null;
    target.mCcBrendImageView = null;
    target.mCardNumberEditText = null;
    target.mCardHolderEditText = null;
    target.mCvcEditText = null;
    target.mDateButton = null;
    target.mCguCheckBox = null;
    target.mCguButton = null;
    target.mSaveCardCheckBox = null;
    target.mPayButton = null;

    dateButtonView.setOnClickListener(null);
    dateButtonView.setOnFocusChangeListener(null);
    dateButtonView = null;
    cguButtonView.setOnClickListener(null);
    cguButtonView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
