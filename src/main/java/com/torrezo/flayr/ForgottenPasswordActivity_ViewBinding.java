/*
 * Generated Butter Knife binding that assigns ForgottenPasswordActivity's view fields by resource
 * id and wires the reset button and login text to the activity's click methods through action
 * objects. Each required lookup fails with the quoted field description when its view is missing
 * from the layout. The two clickable views are kept in fields so unbind can detach their
 * listeners. unbind nulls every bound field of the target and then clears both listeners.
 */
package com.torrezo.flayr;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.internal.Utils;

public class ForgottenPasswordActivity_ViewBinding<T extends ForgottenPasswordActivity> extends BaseActivity_ViewBinding<T> {
  private View resetButtonView;
  private View loginButtonView;

  /**
   * super runs first so that the base class binds its own views before this class binds the
   * subclass fields.
   */
  public ForgottenPasswordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mForgottenPasswordTextView = Utils.findRequiredViewAsType(source, R.id.forgottenPasswordTextView, "field 'mForgottenPasswordTextView'", TextView.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'mEmailEditText'", EditText.class);
    View view;
    // The same view serves as the mResetButton field and the click source, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.resetPasswordButton, "field 'mResetButton' and method 'onResetPasswordButtonClick'");
    target.mResetButton = Utils.castView(view, R.id.resetPasswordButton, "field 'mResetButton'", Button.class);
    resetButtonView = view;
    // The action gets both the binding and the target so that a click can reach
    // onResetPasswordButtonClick.
    view.setOnClickListener(new ResetPasswordClickAction(this, target));
    target.mForgottenPasswordTextViewOk = Utils.findRequiredViewAsType(source, R.id.forgottenPasswordTextViewOk, "field 'mForgottenPasswordTextViewOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginTextVIew, "field 'mLoginTextVIew' and method 'onLoginButtonClick'");
    target.mLoginTextVIew = Utils.castView(view, R.id.loginTextVIew, "field 'mLoginTextVIew'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new LoginClickAction(this, target));
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'mViewSwitcher'", ViewSwitcher.class);
    target.mTextInputLayout = Utils.findRequiredViewAsType(source, R.id.usernameTextInputLayout, "field 'mTextInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, so the fields can still be cleared
    // afterwards.
    ForgottenPasswordActivity target = (ForgottenPasswordActivity) this.target;

    super.unbind();

    target.mForgottenPasswordTextView = null;
    target.mEmailEditText = null;
    target.mResetButton = null;
    target.mForgottenPasswordTextViewOk = null;
    target.mLoginTextVIew = null;
    target.mViewSwitcher = null;
    target.mTextInputLayout = null;

    // Removing the listeners stops the views from keeping the action objects, and through them the
    // activity, reachable.
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
