/*
 * Generated Butter Knife binding that assigns RegisterActivityStep1's view fields by resource id
 * and wires the email, Facebook, Google, Instagram and sign-in views to onSocialButonClick through
 * one action object each. Each required lookup fails with the quoted field description when its
 * view is missing from the layout. The clickable views are kept in fields so unbind can detach
 * their listeners. unbind nulls every bound field of the target and then clears the listeners.
 */
package com.torrezo.flayr;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

public class RegisterActivityStep1_ViewBinding<T extends RegisterActivityStep1> extends BaseActivity_ViewBinding<T> {
  private View registerEmailButtonView;
  private View fbLoginButtonView;
  private View signInButtonView;
  private View instagramSignInView;
  private View signInTextView;

  public RegisterActivityStep1_ViewBinding(final T target, View source) {
    super(target, source);

    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'mUsernameEditText'", EditText.class);
    target.mUsernameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.usernameTextInputLayout, "field 'mUsernameTextInputLayout'", TextInputLayout.class);
    View view;
    // Each clickable view is looked up once, cast into its field and given its own action, all of
    // which end in onSocialButonClick.
    view = Utils.findRequiredView(source, R.id.register_email_button, "field 'mRegisterEmailButton' and method 'onSocialButonClick'");
    target.mRegisterEmailButton = Utils.castView(view, R.id.register_email_button, "field 'mRegisterEmailButton'", Button.class);
    registerEmailButtonView = view;
    view.setOnClickListener(new RegisterStep1SocialClickAction1(this, target));
    view = Utils.findRequiredView(source, R.id.fb_login_button, "field 'mFbLoginButton' and method 'onSocialButonClick'");
    target.mFbLoginButton = Utils.castView(view, R.id.fb_login_button, "field 'mFbLoginButton'", Button.class);
    fbLoginButtonView = view;
    view.setOnClickListener(new RegisterStep1SocialClickAction2(this, target));
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'mSignInButton' and method 'onSocialButonClick'");
    target.mSignInButton = Utils.castView(view, R.id.sign_in_button, "field 'mSignInButton'", Button.class);
    signInButtonView = view;
    view.setOnClickListener(new RegisterStep1SocialClickAction3(this, target));
    view = Utils.findRequiredView(source, R.id.instagram_sign_in, "field 'mInstagramSignIn' and method 'onSocialButonClick'");
    target.mInstagramSignIn = Utils.castView(view, R.id.instagram_sign_in, "field 'mInstagramSignIn'", Button.class);
    instagramSignInView = view;
    view.setOnClickListener(new RegisterStep1SocialClickAction4(this, target));
    view = Utils.findRequiredView(source, R.id.signInTextView, "field 'mSignInTextView' and method 'onSocialButonClick'");
    target.mSignInTextView = Utils.castView(view, R.id.signInTextView, "field 'mSignInTextView'", TextView.class);
    signInTextView = view;
    view.setOnClickListener(new RegisterStep1SocialClickAction5(this, target));
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind clears the base reference.
    RegisterActivityStep1 target = (RegisterActivityStep1) this.target;

    super.unbind();

    target.mUsernameEditText = null;
    target.mUsernameTextInputLayout = null;
    target.mRegisterEmailButton = null;
    target.mFbLoginButton = null;
    target.mSignInButton = null;
    target.mInstagramSignIn = null;
    target.mSignInTextView = null;

    registerEmailButtonView.setOnClickListener(null);
    registerEmailButtonView = null;
    fbLoginButtonView.setOnClickListener(null);
    fbLoginButtonView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    instagramSignInView.setOnClickListener(null);
    instagramSignInView = null;
    signInTextView.setOnClickListener(null);
    signInTextView = null;
  }
}
