/*
 * Lets the user change their password. onCreate binds the three password fields and a loading
 * overlay. onCreateOptionsMenu attaches a submit click listener to the save action's wrapper.
 * submitPasswordChange checks the fields and, if they all pass, shows the overlay and sends a
 * ChangePasswordRequest. The request's outcome goes to ChangePasswordSuccessListener or
 * ChangePasswordErrorListener, each of which holds this activity.
 */
package com.torrezo.flayr;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.request.ChangePasswordRequest;
import com.privalio.ui.FlayredImageView;
import com.privalio.ui.FontManager;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity {

  EditText oldPasswordEditText;
  private EditText newPasswordEditText;
  private EditText newPasswordConfirmEditText;
  private RelativeLayout flayrContainer;
  private FlayredImageView flayrLoadingImageView;

  /**
   * Checks all three fields before sending anything. Each failed check sets an error on a field
   * and clears the flag, so several errors can show at once. Because it is package-private and
   * final, classes in this package can call it.
   */
  final void submitPasswordChange() {

    boolean isInputCorrectWithoutErrors = true;

    String oldPassword = oldPasswordEditText.getText().toString();
    String newPassword = newPasswordEditText.getText().toString();
    String newPasswordConfirmation = newPasswordConfirmEditText.getText().toString();

    // Validates the Password
    
    if (oldPassword.length() < 5) {
      isInputCorrectWithoutErrors = false;
      oldPasswordEditText.setError(getString(R.string.invalid));
    }
    
    if (newPassword.length() < 5) {
        isInputCorrectWithoutErrors = false;
        newPasswordEditText.setError("5 "+ getResources().getString(R.string.mimnimum_characters));
    } else {
        if (!newPassword.equals(newPasswordConfirmation)) {
            isInputCorrectWithoutErrors = false;
            newPasswordEditText.setError(getResources().getString(R.string.passwords_dont_match));
        }
    }
    
    // Reached only when every check passed. The overlay is shown before the request starts, so it
    // covers the form while the call runs.
    if(isInputCorrectWithoutErrors){
        setLoadingOverlayVisible(true);
        final HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("old_password", oldPassword);
        requestParams.put("new_password", newPassword);
        requestParams.put("new_password_verification", newPasswordConfirmation);

        ChangePasswordRequest request =
                new ChangePasswordRequest(new ChangePasswordSuccessListener(this), new ChangePasswordErrorListener(this), requestParams);
        request.execute();
    }
  }

  /**
   * Showing restarts the loading animation and reveals the overlay; hiding only sets the overlay
   * to GONE.
   */
  final void setLoadingOverlayVisible(boolean isLoading) {
    if (isLoading) {
      flayrLoadingImageView.startLoading();
      flayrContainer.setVisibility(View.VISIBLE);
    } else {
      flayrContainer.setVisibility(View.GONE);
    }
  }

  @Override
  protected String getScreenName() {
    return getString(R.string.screen_name_settings_change_password);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    // Called right after the finish done by super, so it replaces the default exit animation.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_password);
    // Keeps the soft keyboard hidden when the screen opens, instead of raising it for the first
    // field.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    setTitleRes(R.string.password_up);

    flayrContainer = (RelativeLayout) findViewById(R.id.flayrView);
    flayrLoadingImageView = (FlayredImageView) findViewById(R.id.flayredImageView);
    flayrContainer.setVisibility(View.GONE);

    oldPasswordEditText = (EditText) findViewById(R.id.paswwordEditText);
    newPasswordEditText = (EditText) findViewById(R.id.newPassEditText);
    newPasswordConfirmEditText = (EditText) findViewById(R.id.newPassConfirmEditText);

    FontManager.applyDefaultTypefaceToAll(new TextView[]{oldPasswordEditText});
    FontManager.applyDefaultTypefaceToAll(new TextView[]{newPasswordEditText});
    FontManager.applyDefaultTypefaceToAll(new TextView[]{newPasswordConfirmEditText});

    LinearLayout layout = (LinearLayout) findViewById(R.id.main_activity_container);
    layout.setOnClickListener(new ChangePasswordClickListener(this));
    
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.settings_activity_actions, menu);

    MenuItem saveButton = menu.findItem(R.id.action_save);
    View actionView = saveButton.getActionView();
    RelativeLayout wrapper = (RelativeLayout) actionView.findViewById(R.id.settingsWrapper);
    // The save item uses a custom action view, so its click goes to this wrapper listener rather
    // than through onOptionsItemSelected.
    wrapper.setOnClickListener(new ChangePasswordSubmitClickListener(this));

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;

    switch (item.getItemId()) {
      case android.R.id.home:
        // Home finishes directly rather than through onBackPressed, so the same slide transition
        // is repeated here.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        handled = true;
        break;
      default:
        handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

}
