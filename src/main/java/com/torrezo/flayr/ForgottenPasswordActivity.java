/*
 * Lets a user request a password-reset email and return to login. The email field is prefilled
 * from saved state or from the intent's "email" extra. The reset button checks that the field is
 * not empty and is a valid address, then sends a ResetPasswordRequest with success and error
 * callbacks; a loading flag blocks repeat taps. The login link finishes with RESULT_OK and, when
 * the trimmed email is valid, returns it under "mail". The views and click handlers are wired by
 * the generated ForgottenPasswordActivity_ViewBinding class.
 */
package com.torrezo.flayr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.privalio.core.AnalyticsTracker;
import com.privalio.request.ResetPasswordRequest;
import com.privalio.ui.DefaultFont;
import com.privalio.util.EmailValidator;
import com.privalio.util.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgottenPasswordActivity extends BaseActivity {

    /**
     * Shows the validation errors for the email field.
     */
    @BindView(R.id.usernameTextInputLayout)
    TextInputLayout mTextInputLayout;
    @DefaultFont @BindView(R.id.forgottenPasswordTextView) protected TextView mForgottenPasswordTextView;
    @DefaultFont @BindView(R.id.usernameEditText) protected EditText mEmailEditText;
    @DefaultFont @BindView(R.id.resetPasswordButton) protected Button mResetButton;
    @DefaultFont @BindView(R.id.forgottenPasswordTextViewOk) protected TextView mForgottenPasswordTextViewOk;
    @DefaultFont @BindView(R.id.loginTextVIew) protected TextView mLoginTextVIew;
    @BindView(R.id.viewSwitcher) protected ViewSwitcher mViewSwitcher;

    /**
     * The username is stored under "email", the key onCreate reads back.
     */
    public static Intent createIntent(Context context, String username) {
        return new Intent(context, ForgottenPasswordActivity.class)
                .putExtra("email", username);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_register_forgotten_password);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in_enter, R.anim.fade_out_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotten_password);
        setTitleRes(R.string.title_forgotten);
        setLoadingEnabled(false);

        // A fresh start has no saved state, so the intent extras are read with the same "email"
        // key.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        if (savedInstanceState != null) {
            // Falls back to an empty field when the key is absent.
            mEmailEditText.setText(savedInstanceState.getString("email", ""));
        }
        mLoginTextVIew.setText(Html.fromHtml((getString(R.string.label_forgotten_login))));

        mEmailEditText.setOnEditorActionListener(new EditorActionListener(this));
    }

    private void attemptPasswordReset() {
        String email = mEmailEditText.getText().toString();
        // An empty field sets "field required". Text such as "abc" is not empty but fails
        // EmailValidator, so it sets "email invalid". The request is sent only when neither error
        // was set.
        boolean error = false;
        if (email.length() == 0) {
            error = true;
            mTextInputLayout.setError(getString(R.string.field_required));
        } else if (!EmailValidator.isValid(email)) {
            error = true;
            mTextInputLayout.setError(getString(R.string.email_invalid));
        }
        if (!error) {
            // Loading is turned on before the request goes out, so onResetPasswordButtonClick
            // ignores taps until it is turned off.
            setLoading4(true);
            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            new ResetPasswordRequest(
                    new PasswordResetCallback(this),
                    new PasswordResetErrorCallback(this),
                    params)
                    .execute();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.fade_in_enter, R.anim.fade_out_exit);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is tracked on every onStart, including returns from other screens.
        AnalyticsTracker.getInstance().trackScreen(getScreenName());
    }

    @OnClick(R.id.loginTextVIew)
    protected void onLoginButtonClick() {
        setResult(Activity.RESULT_OK);
        if (EmailValidator.isValid(mEmailEditText.getText().toString().trim())) {
            Intent intent = new Intent().putExtra("mail", mEmailEditText.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @OnClick(R.id.resetPasswordButton)
    protected void onResetPasswordButtonClick() {
        // Ignores taps while a reset request is loading.
        if (!isLoading()) {
            KeyboardUtils.hideKeyboard(this);
            attemptPasswordReset();
        }
    }

    /**
     * A final, package-visible method that only forwards to setLoading.
     */
    final void setLoading4(boolean isLoading) {
        setLoading(isLoading);
    }
}
