/*
 * Shows the first registration step and reports the chosen sign-up method to the activity that
 * started it. The social buttons return RESULT_OK with a REGISTER_TYPE extra and finish. The email
 * button starts RegisterActivityStep2 for a result under 9666, and a RESULT_OK from it is passed
 * back up the same way, so the whole flow closes.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privalio.request.authentication.RegisterRequest.TYPE;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.Font;

import java.io.Serializable;

public class RegisterActivityStep1 extends BaseActivity {

    @DefaultFont
    @BindView(R.id.usernameEditText)
    EditText mUsernameEditText;

    @BindView(R.id.usernameTextInputLayout)
    TextInputLayout mUsernameTextInputLayout;

    @DefaultFont
    @BindView(R.id.register_email_button)
    Button mRegisterEmailButton;

    @DefaultFont(font = Font.RobotoBold)
    @BindView(R.id.fb_login_button)
    Button mFbLoginButton;

    @DefaultFont(font = Font.RobotoBold)
    @BindView(R.id.sign_in_button)
    Button mSignInButton;
    @DefaultFont(font = Font.RobotoBold)
    @BindView(R.id.instagram_sign_in)
    Button mInstagramSignIn;

    @DefaultFont
    @BindView(R.id.signInTextView)
    TextView mSignInTextView;


    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, RegisterActivityStep1.class);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_register_step_1);
    }

    /**
     * Only a RESULT_OK under 9666 finishes this screen, with RESULT_OK and no extra. Any other
     * code or result falls through to the default branch and leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9666:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step1);
        // The "1/3" argument is formatted into the step title string.
        this.setTitleText(getString(R.string.title_register_step, new Object[]{"1/3"}));
        setLogoVisible(false);
        mSignInTextView.setText(Html.fromHtml(getString(R.string.label_register_login)));
    }

    @OnClick({R.id.register_email_button, R.id.fb_login_button, R.id.sign_in_button, R.id.instagram_sign_in, R.id.signInTextView})
    protected void onSocialButonClick(View view) {

        // Picks the action by the clicked view's id. Facebook, Google Plus and Instagram each
        // return their TYPE in the REGISTER_TYPE extra, and any other id returns RESULT_OK with a
        // null REGISTER_TYPE.
        switch (view.getId()) {
            case R.id.register_email_button:
                // The email flow is started for a result so that onActivityResult can close this
                // screen once step 2 reports success.
                RegisterActivityStep1.this.startActivityForResult(RegisterActivityStep2.createIntent(RegisterActivityStep1.this), 9666);
                break;
            case R.id.fb_login_button:
                setResult(RESULT_OK, new Intent().putExtra("REGISTER_TYPE", TYPE.FACEBOOK));
                finish();
                break;
            case R.id.sign_in_button:
                RegisterActivityStep1.this.setResult(RESULT_OK, new Intent().putExtra("REGISTER_TYPE", (Serializable) TYPE.GOOGLE_PLUS));
                RegisterActivityStep1.this.finish();
                break;
            case R.id.instagram_sign_in:
                RegisterActivityStep1.this.setResult(RESULT_OK, new Intent().putExtra("REGISTER_TYPE", (Serializable) TYPE.INSTAGRAM));
                RegisterActivityStep1.this.finish();
                break;
            default:
                setResult(RESULT_OK, new Intent().putExtra("REGISTER_TYPE", (Serializable) null));
                finish();
                break;
        }
    }

}
