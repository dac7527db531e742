/*
 * Looks up each view ProfileSettingsActivity needs by id, casts it to its field type and stores it
 * in the activity, then clears those fields again in unbind. No click listeners are wired here
 * because the activity attaches its own in onCreate, so unbind only nulls fields. A lookup fails
 * at construction if an id is missing from the layout or the view has another type, so the layout
 * and the field types must stay in step.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privalio.ui.FlayredImageView;

public class ProfileSettingsActivity_ViewBinding<T extends ProfileSettingsActivity> extends BaseActivity_ViewBinding<T> {
  public ProfileSettingsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each description string is used in the error raised when the lookup or cast for that field
    // fails.
    target.mManRadio = Utils.findRequiredViewAsType(source, R.id.manRadioButton, "field 'mManRadio'", RadioButton.class);
    target.mWomanRadio = Utils.findRequiredViewAsType(source, R.id.womanRadioButton, "field 'mWomanRadio'", RadioButton.class);
    target.mUserNameTextVIew = Utils.findRequiredViewAsType(source, R.id.userNameTextVIew, "field 'mUserNameTextVIew'", TextView.class);
    target.mFnEditText = Utils.findRequiredViewAsType(source, R.id.fnEditText, "field 'mFnEditText'", EditText.class);
    target.mLnEditText = Utils.findRequiredViewAsType(source, R.id.lnEditText, "field 'mLnEditText'", EditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'mEmailEditText'", EditText.class);
    target.mBdTextView = Utils.findRequiredViewAsType(source, R.id.birthDateTextView, "field 'mBdTextView'", TextView.class);
    target.mBdEditText = Utils.findRequiredViewAsType(source, R.id.birthDateEditText, "field 'mBdEditText'", TextView.class);
    target.mFlayrContainer = Utils.findRequiredViewAsType(source, R.id.flayrView, "field 'mFlayrContainer'", RelativeLayout.class);
    target.mFlayrLoadingImageView = Utils.findRequiredViewAsType(source, R.id.flayredImageView, "field 'mFlayrLoadingImageView'", FlayredImageView.class);
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'mProfileImageView'", ImageView.class);
    target.mChangePasswordButton = Utils.findRequiredViewAsType(source, R.id.changePassButton, "field 'mChangePasswordButton'", TextView.class);
    target.mCountrySpinner = Utils.findRequiredViewAsType(source, R.id.countrySpinner, "field 'mCountrySpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so every field below is cleared on
    // the same activity. After unbind the activity must not touch these views.
    T target = this.target;
    super.unbind();

    target.mManRadio = null;
    target.mWomanRadio = null;
    target.mUserNameTextVIew = null;
    target.mFnEditText = null;
    target.mLnEditText = null;
    target.mEmailEditText = null;
    target.mBdTextView = null;
    target.mBdEditText = null;
    target.mFlayrContainer = null;
    target.mFlayrLoadingImageView = null;
    target.mProfileImageView = null;
    target.mChangePasswordButton = null;
    target.mCountrySpinner = null;
  }
}
