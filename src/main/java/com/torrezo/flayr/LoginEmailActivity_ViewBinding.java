/*
 * Binds the login screen's views and click handlers. The constructor looks up each required view
 * by id, stores it in the matching activity field, and attaches a listener object to each of the
 * four clickable views while keeping that view. unbind undoes this by clearing the fields and
 * detaching the listeners.
 */
package com.torrezo.flayr;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

public class LoginEmailActivity_ViewBinding<T extends LoginEmailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Clickable views kept here so that unbind can detach their listeners even after the activity
   * fields are cleared.
   */
  private View forgottenPasswordView;
  private View registerView;
  private View showPasswordView;
  private View clearAccountView;

  public LoginEmailActivity_ViewBinding(final T activity, View view) {
    super(activity, view);

    // The quoted description is used only in the error raised when the required view is missing or
    // has another type.
    activity.mUsernameEditText = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.usernameEditText, "field 'mUsernameEditText'", EditText.class);
    activity.mPasswordEditText = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.passwordEditText, "field 'mPasswordEditText'", EditText.class);
    View view1;
    // The view is looked up once and then cast, because the same object both fills the field and
    // gets the click listener.
    view1 = butterknife.internal.Utils.findRequiredView(view, R.id.forgotten_passwordTextView, "field 'mForgottenTextView' and method 'onForgottenPwdClick'");
    activity.mForgottenTextView = butterknife.internal.Utils.castView(view1, R.id.forgotten_passwordTextView, "field 'mForgottenTextView'", TextView.class);
    forgottenPasswordView = view1;
    view1.setOnClickListener(new com.torrezo.flayr.ForgotPasswordClickListener(this, activity));
    // The description also names onSocialButonClick, but only EmailRegisterClickListener is
    // attached to this view.
    view1 = butterknife.internal.Utils.findRequiredView(view, R.id.register_TextView, "field 'mRegisterTextView', method 'onRegisterClick', and method 'onSocialButonClick'");
    activity.mRegisterTextView = butterknife.internal.Utils.castView(view1, R.id.register_TextView, "field 'mRegisterTextView'", TextView.class);
    registerView = view1;
    view1.setOnClickListener(new com.torrezo.flayr.EmailRegisterClickListener(this, activity));
    // These views are only stored and get no listener, so unbind just clears their fields.
    activity.mUsernameTextInputLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.usernameTextInputLayout, "field 'mUsernameTextInputLayout'", TextInputLayout.class);
    activity.mPasswordTextInputLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.passwordTextInputLayout, "field 'mPasswordTextInputLayout'", TextInputLayout.class);
    view1 = butterknife.internal.Utils.findRequiredView(view, R.id.showPassword, "field 'mShowPassword' and method 'onShowPasswordClick'");
    activity.mShowPassword = butterknife.internal.Utils.castView(view1, R.id.showPassword, "field 'mShowPassword'", ToggleButton.class);
    showPasswordView = view1;
    view1.setOnClickListener(new com.torrezo.flayr.ShowPasswordClickListener(this, activity));
    view1 = butterknife.internal.Utils.findRequiredView(view, R.id.clearAccount, "field 'mClearAccount' and method 'onClearAccountClick'");
    activity.mClearAccount = butterknife.internal.Utils.castView(view1, R.id.clearAccount, "field 'mClearAccount'", ImageButton.class);
    clearAccountView = view1;
    // Each listener receives both this binding and the activity it sends clicks to.
    view1.setOnClickListener(new com.torrezo.flayr.ClearAccountClickListener(this, activity));
    activity.mBottomToolBar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.bottomToolBar, "field 'mBottomToolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // After unbind the activity's view fields are null, so any code that touches them later fails
    // with a NullPointerException.
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
    target.mForgottenTextView = null;
    target.mRegisterTextView = null;
    target.mUsernameTextInputLayout = null;
    target.mPasswordTextInputLayout = null;
    target.mShowPassword = null;
    target.mClearAccount = null;
    target.mBottomToolBar = null;

    // Removing the listeners means the views no longer refer to the activity through them.
    forgottenPasswordView.setOnClickListener(null);
    forgottenPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    clearAccountView.setOnClickListener(null);
    clearAccountView = null;
  }
}
