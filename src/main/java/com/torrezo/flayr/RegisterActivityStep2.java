/*
 * Second registration step: the user picks a username, which is checked with the server while it
 * is typed, and may take a profile picture. Opened by createIntent for an email sign-up, where the
 * email and password are entered here too, or by newIntent after a Facebook (2), Instagram (3) or
 * Google (4) login that found no account, with the network's id and token in the RegisterParams.
 * Next sends the registration; on success the session and user are saved, the picture is queued
 * for upload and the screen finishes with RESULT_OK.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.privalio.callback.ErrorListener;
import com.privalio.core.RegisterParams;
import com.privalio.request.CheckUsernameRequest;
import com.privalio.request.authentication.RegisterRequest;
import com.privalio.ui.transform.CircleTransform;
import com.privalio.util.AppLog;
import com.privalio.util.ImageFiles;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class RegisterActivityStep2 extends BaseActivity implements View.OnClickListener, TextWatcher, ErrorListener {

    private static final String EXTRA_TYPE = RegisterActivityStep2.class.getName() + ".EXTRA_TYPE";
    private static final String EXTRA_PARAMS = RegisterActivityStep2.class.getName() + ".EXTRA_PARAMS";

    EditText mUsernameEditText;
    private EditText mEmailEditText;
    private EditText mPasswordEditText;
    private ImageView mProfileImageView;
    /**
     * Enabled only once the server has accepted the typed username.
     */
    View nextActionView;

    private int type;
    private RegisterParams params;
    /**
     * Set when the camera has written a picture; uploaded after the account exists. It is kept
     * in the saved state, as the screen may be recreated while the camera is open.
     */
    File photoFile;

    /**
     * The username is checked half a second after the last keystroke, so each pause sends one
     * request.
     */
    private final Handler handler = new Handler();
    private final Runnable retryRunnable = new RetryRunnable(this);

    public static Intent createIntent(Context context) {
        return newIntent(context, 1, RegisterParams.empty());
    }

    public static Intent newIntent(Context context, int type, RegisterParams params) {
        return new Intent(context, RegisterActivityStep2.class).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_PARAMS, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step2);
        setTitleText(getString(R.string.title_register_step, "2/3"));
        setLogoVisible(false);

        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        params = getIntent().getParcelableExtra(EXTRA_PARAMS);
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photo_file");
        }

        mUsernameEditText = (EditText) findViewById(R.id.usernameEditText);
        mEmailEditText = (EditText) findViewById(R.id.emailEditText);
        mPasswordEditText = (EditText) findViewById(R.id.passwordEditText);
        mProfileImageView = (ImageView) findViewById(R.id.profileImageView);
        nextActionView = findViewById(R.id.nextButton);

        // Email and password are asked only for an email sign-up.
        mEmailEditText.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        mPasswordEditText.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        nextActionView.setEnabled(false);
        nextActionView.setOnClickListener(this);
        mProfileImageView.setOnClickListener(this);
        mUsernameEditText.addTextChangedListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photo_file", photoFile);
    }

    @Override
    public void onClick(View v) {
        if (v == nextActionView) {
            register();
        } else {
            showPictureDialog();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        handler.removeCallbacks(retryRunnable);
        handler.postDelayed(retryRunnable, 500);
    }

    /**
     * An empty name is not sent; Next stays disabled until UsernameCheckCallback accepts it.
     */
    final void checkUsername(String username) {
        if (!TextUtils.isEmpty(username)) {
            new CheckUsernameRequest(username, new UsernameCheckCallback(this), new ErrorListener() {
                @Override
                public void onError(VolleyError volleyError) {
                    nextActionView.setEnabled(false);
                    Toast.makeText(RegisterActivityStep2.this, R.string.connection_error, Toast.LENGTH_LONG).show();
                }
            }).execute();
        }
    }

    /**
     * Asks for the picture's source; only the camera is offered.
     */
    final void showPictureDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.profile_picture)
                .setPositiveButton(R.string.take_picture, new TakePictureClickListener(this))
                .show();
    }

    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File file = ImageFiles.createImageFile(this);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            photoFile = file;
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            AppLog.error("RegisterActivityStep2", e.getMessage());
        }
    }

    /**
     * Sends the username with the entered email and password, or with the id and token of the
     * social network the user came from.
     */
    final void register() {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", mUsernameEditText.getText().toString().trim());
        RegisterRequest.TYPE registerType;
        switch (type) {
            case 2:
                registerType = RegisterRequest.TYPE.FACEBOOK;
                map.put("fb_id", params.getEmail());
                map.put("fb_token", params.getPassword());
                map.put("email", params.getReferralCode());
                break;
            case 3:
                registerType = RegisterRequest.TYPE.INSTAGRAM;
                map.put("ig_id", params.getEmail());
                map.put("ig_token", params.getPassword());
                break;
            case 4:
                registerType = RegisterRequest.TYPE.GOOGLE_PLUS;
                map.put("gp_id", params.getEmail());
                map.put("gp_token", params.getPassword());
                map.put("email", params.getReferralCode());
                break;
            default:
                registerType = RegisterRequest.TYPE.EMAIl;
                map.put("email", mEmailEditText.getText().toString().trim());
                map.put("password", mPasswordEditText.getText().toString());
                break;
        }
        if (type != 3 && params.getName() != null) {
            map.put("name", params.getName());
        }
        setLoading(true);
        nextActionView.setEnabled(false);
        new RegisterRequest(registerType, map, new RegisterCallback(this), this).execute();
    }

    @Override
    public void onError(VolleyError volleyError) {
        setLoading(false);
        nextActionView.setEnabled(true);
        Toast.makeText(this, R.string.connection_error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && photoFile != null) {
            Picasso.with(this).load(photoFile).transform(new CircleTransform()).into(mProfileImageView);
        } else if (requestCode == 1) {
            photoFile = null;
        }
    }

    /**
     * Continues the camera request of TakePictureClickListener once storage access is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }
}
