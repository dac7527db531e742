/*
 * Signs a user in with e-mail and password and uses the Google Play services Credentials API to
 * prefill, save and delete stored logins. onStart requests stored credentials. A credential that
 * is picked or retrieved automatically comes back through onActivityResult into
 * populateCredential, which fills the fields and remembers a non-hint credential so it can be
 * deleted later. attemptLogin checks the fields and runs an EmailLoginRequest. The isResolving
 * flag, kept across recreation through the saved state, blocks a second resolution or credential
 * request while a resolution screen is open. Register and social buttons finish this screen with a
 * result that tells the caller which flow to start.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.privalio.core.AnalyticsTracker;
import com.privalio.request.authentication.EmailLoginRequest;
import com.privalio.request.authentication.RegisterRequest;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.Dialogs;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.util.AppLog;
import com.privalio.util.KeyboardUtils;

import java.util.Locale;

public class LoginEmailActivity extends BaseActivity implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * Bundle key under which isResolving is written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_IS_RESOLVING = "is_resolving";
    static final String TAG = LoginEmailActivity.class.getSimpleName();

    /**
     * Request codes 1 to 3 are routed by onActivityResult to onCredentialActivityResult; 1 marks a
     * save resolution, and 2 and 3 mark a credential read.
     */
    private static final int RESOLVE_CREDENTIAL_REQUEST = 1;
    private static final int CREDENTIAL_PICKER_REQUEST = 2;
    private static final int CREDENTIAL_AUTO_REQUEST = 3;
    /**
     * These codes are handled directly in onActivityResult before the credential switch, so they
     * must stay distinct from 1 to 3.
     */
    private static final int RESULT_ACCOUNT_RECOVERY = 123;
    private static final int RESULT_REGISTRATION = 9666;

    private GoogleApiClient googleApiClient;
    private View signInActionView;

    /**
     * True from a successful startResolutionForResult until its result arrives; resolveResult and
     * onStart both check it, so returning from the resolution screen does not open another one.
     */
    private boolean isResolving = false;

    /**
     * One watcher instance is shared by both input fields.
     */
    private TextWatcher textWatcher = new AccountTextWatcher(this);
    @DefaultFont(font = Font.Regular) @BindView(R.id.usernameEditText) EditText mUsernameEditText;
    @DefaultFont(font = Font.Regular) @BindView(R.id.passwordEditText) EditText mPasswordEditText;
    @DefaultFont(font = Font.Regular) @BindView(R.id.forgotten_passwordTextView) TextView mForgottenTextView;
    @DefaultFont(font = Font.Regular) @BindView(R.id.register_TextView) TextView mRegisterTextView;
    @BindView(R.id.usernameTextInputLayout) TextInputLayout mUsernameTextInputLayout;
    @BindView(R.id.passwordTextInputLayout) TextInputLayout mPasswordTextInputLayout;
    @BindView(R.id.showPassword) ToggleButton mShowPassword;
    @BindView(R.id.clearAccount) ImageButton mClearAccount;
    @BindView(R.id.bottomToolBar) Toolbar mBottomToolBar;

    /**
     * Set only from a non-hint credential in populateCredential; when non-null, it enables the
     * delete dialog of the clear button and suppresses the saved toast.
     */
    Credential storedCredential;

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_login_email);
    }

    final void dismissProgress() {
        // runOnUiThread lets callbacks on any thread end the progress state, with the work done on
        // the UI thread.
        runOnUiThread(new FinishEmailRunnable(this));
    }

    private void requestStoredCredentials() {
        // Asks only for e-mail and password credentials; the progress shown next stays until a
        // callback or result dismisses it.
        CredentialRequest credentialRequest = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();
        showProgress();
        Auth.CredentialsApi.request(googleApiClient, credentialRequest).setResultCallback(new CredentialReadCallback(this));
    }

    /**
     * Save a Credential to the GoogleApiClient API.
     */
    final void saveCredential() {
        // Without Play services the client never connects and save would throw: the login ends
        // without Smart Lock.
        if (!googleApiClient.isConnected()) {
            dismissProgress();
            return;
        }
        // Lower-cased with the default locale, as attemptLogin does, so the saved id matches the
        // login that was sent.
        String email = mUsernameEditText.getText().toString().toLowerCase(Locale.getDefault());
        String password = mPasswordEditText.getText().toString();
        AppLog.debug(TAG, "Saving Credential:" + email);
        Credential credential = new Credential.Builder(email).setPassword(password).build();
        showProgress();
        // The request code given to the callback is the one that onCredentialActivityResult treats
        // as a save resolution.
        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(new CredentialSaveCallback(this, this, RESOLVE_CREDENTIAL_REQUEST));
    }

    /**
     * Delete a Credential from the GoogleApiClient API.
     */
    final void deleteStoredCredential() {
        // Does nothing when no credential was loaded from storage, since then there is nothing to
        // delete.
        if (storedCredential != null) {
            showProgress();
            Auth.CredentialsApi.delete(googleApiClient, storedCredential).setResultCallback(new CredentialDeleteCallback(this));
        }
    }

    /**
     * Handle activity results from authorization or credential selection
     */
    private void onCredentialActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes that match no case are ignored silently.
        switch (requestCode) {
            case RESOLVE_CREDENTIAL_REQUEST:
                // Credential Save: returned from GoogleApiClient API resolution activity
                if (resultCode == RESULT_OK) {
                    dismissProgress();
                    AppLog.debug(TAG, "Credential Save: OK");
                    // The toast appears only when the login was typed in; re-saving a login that
                    // was loaded from storage stays silent.
                    if (storedCredential == null)
                        showToast(R.string.credential_saved);
                } else {
                    dismissProgress();
                    AppLog.error(TAG, "Credential Save: NOT OK");
                }
                // Cleared on both outcomes, so that later resolutions and the request made in
                // onStart can run again.
                isResolving = false;
                break;

            case CREDENTIAL_PICKER_REQUEST:
            case CREDENTIAL_AUTO_REQUEST:
                // Credential Read: returned from GoogleApiClient API flow
                if (resultCode == RESULT_OK) {
                    // A picker result is a hint and an automatic one is a full stored credential.
                    // Example: requestCode 2 gives isHint true, so storedCredential is left
                    // unchanged and the clear button stays hidden.
                    boolean isHint = (requestCode == CREDENTIAL_PICKER_REQUEST);
                    populateCredential(data.<Credential>getParcelableExtra("com.google.android.gms.credentials.Credential"), isHint);
                } else {
                    AppLog.error(TAG, "Credential Read: NOT OK");
                }
                isResolving = false;
                break;
        }
    }

    /**
     * Utility to populate the UI from a given credential.
     */
    void populateCredential(Credential credential, boolean isHint) {
        AppLog.debug(TAG, "Credential Retrieved: " + credential.getId());
        // Hints are not remembered, so the clear button can never offer to delete them.
        if (!isHint) {
            storedCredential = credential;
            mClearAccount.setVisibility(View.VISIBLE);
        }
        mUsernameEditText.setText(credential.getId());
        mPasswordEditText.setText(credential.getPassword());
        // The show-password toggle is hidden once a password has been filled in from a credential.
        mShowPassword.setVisibility(View.GONE);
        if (!credential.getIdTokens().isEmpty()) {
            IdToken idToken = credential.getIdTokens().get(0);
        } else {
            AppLog.debug(TAG, "Credential does not contain ID Tokens.");
        }
    }

    /**
     * Attempt to resolve a non-successful Status from an asynchronous request.
     *
     * @param status   the Status to resolve.
     * @param request_code A request code to use for this resolution.
     */
    void resolveResult(Status status, int request_code) {
        // A second failure that arrives while a resolution screen is open is dropped, not queued.
        if (isResolving) {
            AppLog.warn(TAG, "resolveResult: already resolving.");
            return;
        }

        AppLog.debug(TAG, "Resolving: " + status);
        if (status.hasResolution()) {
            AppLog.debug(TAG, "STATUS: RESOLVING");
            try {
                // The result returns to onActivityResult under request_code; isResolving is set
                // only after the launch succeeds, so a failed send leaves it false.
                status.startResolutionForResult(this, request_code);
                isResolving = true;
            } catch (IntentSender.SendIntentException e) {
                AppLog.error(TAG, "STATUS: Failed to send resolution.");
                // Ends the progress shown by the request, because no resolution result will arrive
                // to do it.
                hideProgress();
            }
        } else {
            AppLog.error(TAG, "STATUS: FAIL");
            hideProgress();
        }
    }


    /**
     * Disable the button if the EditTexts do not both contain at least five characters.
     */
    final boolean updateButtonStates() {
        // The username is trimmed and the password is not. Example: "  abc  " trims to 3
        // characters and disables sign-in, while a password of five spaces counts as 5.
        boolean isLoginReady = true;
        if (TextUtils.getTrimmedLength(mUsernameEditText.getText().toString()) < 5)
            isLoginReady = false;
        if (mPasswordEditText.length() < 5)
            isLoginReady = false;
        signInActionView.setEnabled(isLoginReady);
        // The toggle is enabled as soon as the password has any character.
        mShowPassword.setEnabled(mPasswordEditText.length() > 0);
        return isLoginReady;

    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.getInstance().trackScreen("Login Flayr");

        // Skips the request while a resolution is in progress, including after a recreation
        // restored the flag.
        if (!isResolving) {
            requestStoredCredentials();
        }
    }

    /**
     * Attempt to sign in with the entered e-mail and password.
     */
    final void attemptLogin() {
        // Ignores taps while a login request is already in flight.
        if (isLoading()) return;
        KeyboardUtils.hideKeyboard(this);
        boolean cancel = false;
        String login = mUsernameEditText.getText().toString().toLowerCase(Locale.getDefault());
        String pwd = mPasswordEditText.getText().toString();
        // Only empty fields are rejected here; the five-character rule only disables the button.
        if (login.length() == 0) {
            mUsernameTextInputLayout.setError(getString(R.string.field_required));
            cancel = true;
        }
        if (pwd.length() == 0) {
            mPasswordTextInputLayout.setError(getString(R.string.field_required));
            cancel = true;
        }
        if (!cancel) {
            // setLoading(true) comes before execute, so isLoading blocks repeat taps until the
            // callbacks reset it.
            setLoading(true);
            new EmailLoginRequest(login, pwd, new EmailLoginCallback(this), new EmailLoginErrorListener(this)).execute();
        }
    }

    /**
     * The connection callbacks only log; saveCredential checks isConnected on its own before it
     * saves.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        AppLog.debug(TAG, "onConnectionSuspended:" + cause);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        AppLog.debug(TAG, "onConnected");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        AppLog.debug(TAG, "onConnectionFailed:" + connectionResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful registration is passed on to the caller with a register flag and closes
        // this screen.
        if (requestCode == RESULT_REGISTRATION && resultCode == RESULT_OK) {
            Intent i = new Intent();
            i.putExtra("register", true);
            setResult(RESULT_OK, i);
            finish();
        } else if (requestCode == RESULT_ACCOUNT_RECOVERY && resultCode == RESULT_OK && data != null && data.getExtras().containsKey("mail")) {
            mUsernameEditText.setText(data.getStringExtra("mail"));
        } else {
            // All other codes, including non-OK results for the two codes above, go to the
            // credential handler.
            onCredentialActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.clearAccount) protected void onClearAccountClick() {
        // If the button is visible without a stored credential, it hides itself and does nothing
        // else.
        if (storedCredential == null) {
            mClearAccount.setVisibility(View.GONE);
            return;
        }
        // EmailClickListener handles the delete choice; the cancel button has no listener and only
        // dismisses the dialog.
        Dialogs.showAlertDialog(this, getString(R.string.dialog_delete_stored_account, storedCredential.getId()), R.string.delete, R.string.cancel, new EmailClickListener(this), null).show();
    }

    @Override
    public void onClick(View v) {
        // Login starts only when the clicked view has the settingsWrapper id.
        if (v.getId() == R.id.settingsWrapper) {
            attemptLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_email);
        setTitleRes(R.string.flayr_signin);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setDrawerEnabled(false);
        // The background is wrapped so that the state-dependent tint from the selector also
        // applies on older API levels.
        Drawable drawable = DrawableCompat.wrap(mShowPassword.getBackground());
        DrawableCompat.setTintList(drawable, ContextCompat.getColorStateList(this, R.color.text_primary_selector));
        mShowPassword.setBackgroundDrawable(drawable);
        // These strings contain markup, which Html.fromHtml renders as styled text.
        mForgottenTextView.setText(Html.fromHtml(getString(R.string.label_forgotten_registration_info)));
        mRegisterTextView.setText(Html.fromHtml(getString(R.string.label_login_register)));
        mPasswordEditText.addTextChangedListener(textWatcher);
        mUsernameEditText.addTextChangedListener(textWatcher);
        mPasswordEditText.setOnEditorActionListener(new PasswordEditorActionListener(this));
        int menuId = R.menu.menu_sign_in;

        mBottomToolBar.inflateMenu(menuId);
        // The action view of the sign-in item must exist before updateButtonStates, which enables
        // or disables it.
        signInActionView = mBottomToolBar.getMenu().findItem(R.id.action_sign_in).getActionView();
        FontManager.applyTypeface(Font.Light, ButterKnife.findById(signInActionView, R.id.signInButton));
        signInActionView.setOnClickListener(this);

        // Sets the initial button states from the current contents of the fields.
        updateButtonStates();

        if (savedInstanceState != null) {
            // Restored here, before onStart reads it, so a resolution that is still open is not
            // followed by a new credential request.
            isResolving = savedInstanceState.getBoolean(KEY_IS_RESOLVING);
        }

        // enableAutoManage connects and disconnects the client with the activity lifecycle and
        // sends unresolved connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build()
        ;
    }

    @OnClick(R.id.forgotten_passwordTextView) protected void onForgottenPwdClick() {
        // Passes the current username to the recovery screen; its reply returns under
        // RESULT_ACCOUNT_RECOVERY.
        startActivityForResult(ForgottenPasswordActivity.createIntent(asContext(), mUsernameEditText.getText().toString()), RESULT_ACCOUNT_RECOVERY);
        overridePendingTransition(R.anim.fade_in_enter, R.anim.fade_out_exit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation reports a cancel to the caller.
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @OnClick(R.id.register_TextView) protected void onRegisterClick() {
        // A successful registration returns under RESULT_REGISTRATION and is forwarded in
        // onActivityResult.
        startActivityForResult(RegisterActivityStep2.createIntent(this), RESULT_REGISTRATION);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the resolution flag across configuration changes.
        outState.putBoolean(KEY_IS_RESOLVING, isResolving);
    }

    @OnClick(R.id.showPassword) protected void onShowPasswordClick() {
        if (mShowPassword.isChecked()) {
            // Changing the input type moves the cursor, so setSelection puts it back at the end of
            // the text in both branches.
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mPasswordEditText.setSelection(mPasswordEditText.length());
        } else {
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mPasswordEditText.setSelection(mPasswordEditText.length());
        }
    }

    /**
     * Each social button ends this screen with RESULT_OK and a REGISTER_TYPE extra naming the
     * provider, so the caller runs that provider's sign-in.
     */
    @OnClick({R.id.fb_login_button, R.id.sign_in_button, R.id.instagram_sign_in}) protected void onSocialButonClick(View view) {
        switch (view.getId()) {
            case R.id.fb_login_button:
                setResult(RESULT_OK, new Intent().putExtra("REGISTER_TYPE", RegisterRequest.TYPE.FACEBOOK));
                finish();
                break;

            case R.id.sign_in_button:
                setResult(RESULT_OK, new Intent().putExtra("REGISTER_TYPE", RegisterRequest.TYPE.GOOGLE_PLUS));
                finish();
                break;

            case R.id.instagram_sign_in:
                setResult(RESULT_OK, new Intent().putExtra("REGISTER_TYPE", RegisterRequest.TYPE.INSTAGRAM));
                finish();

                break;
            default:
                // The register tap also lands here; its result is left to the registration.
                break;
        }
    }

}
