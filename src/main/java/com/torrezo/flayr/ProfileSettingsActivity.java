/*
 * Lets the signed-in user edit name, email, gender, birth date, locale and profile photo, and
 * sends the changes to the server. onCreate fills the form from FlayrUser and wires the click
 * listeners. The photo path runs takePhoto or pickImage, then cropImage, then onCropResult, all
 * routed through onActivityResult; photoFile is shared across these steps and saved in the
 * instance state so it survives recreation. The save path runs validateAndSubmitProfile, which validates
 * the fields, toggles the loading overlay with setLoading6 and calls submitProfile; submitProfile
 * builds the request parameters and hands the outcome to SaveSettingsResponseListener and
 * SaveSettingsErrorListener.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.privalio.adapter.ResourceSpinnerAdapter;
import com.privalio.core.FlayrUser;
import com.privalio.entity.LocaleISO3;
import com.privalio.request.SettingsRequest;
import com.privalio.ui.FlayredImageView;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.PressAlphaTouchListener;
import com.privalio.ui.transform.CircleTransform;
import com.privalio.ui.image.ImageScaler;
import com.privalio.util.AppLog;
import com.privalio.util.EmailValidator;
import com.privalio.util.ImageFiles;
import com.privalio.util.LocaleUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class ProfileSettingsActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and crop results apart,
     * so each must be distinct.
     */
    private static final int REQUEST_TAKE_PHOTO = 9975;
    private static final int REQUEST_PICK_IMAGE = 9974;
    private static final int REQUEST_CROP_PHOTO = 6709;

    /**
     * Holds the camera output file and later the cropped file. onActivityResult reads it for a
     * camera result, so it is written to the saved state and restored in onCreate in case the
     * activity is recreated while the camera runs.
     */
    File photoFile;


    @BindView(R.id.manRadioButton)
    RadioButton mManRadio;
    @BindView(R.id.womanRadioButton)
    RadioButton mWomanRadio;
    @BindView(R.id.userNameTextVIew)
    TextView mUserNameTextVIew;

    @BindView(R.id.fnEditText)
    EditText mFnEditText;
    @BindView(R.id.lnEditText)
    EditText mLnEditText;
    @BindView(R.id.emailEditText)
    EditText mEmailEditText;
    @BindView(R.id.birthDateTextView)
    TextView mBdTextView;
    @BindView(R.id.birthDateEditText)
    TextView mBdEditText;


    @BindView(R.id.flayrView)
    RelativeLayout mFlayrContainer;
    @BindView(R.id.flayredImageView)
    FlayredImageView mFlayrLoadingImageView;

    @BindView(R.id.profileImageView)
    ImageView mProfileImageView;

    @BindView(R.id.changePassButton)
    TextView mChangePasswordButton;
    @BindView(R.id.countrySpinner)
    Spinner mCountrySpinner;

    /**
     * Starts the camera only if some app handles the capture intent and a target file could be
     * created; on IOException photoFile stays null and nothing is launched. The camera writes into
     * photoFile through EXTRA_OUTPUT, so the result intent carries no image and onActivityResult
     * reads the file instead.
     */
    final void takePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(getPackageManager()) != null) {
            photoFile = null;
            try {
                photoFile = ImageFiles.createImageFile(this);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null && intent.resolveActivity(getPackageManager()) != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    /**
     * Opens any app that returns image content; the chosen image's Uri arrives as intent.getData()
     * under REQUEST_PICK_IMAGE.
     */
    final void pickImage() {
        startActivityForResult(new Intent("android.intent.action.GET_CONTENT").setType("image/*"), REQUEST_PICK_IMAGE);
    }


    public static Intent newIntent(Context context) {
        return new Intent(context, ProfileSettingsActivity.class);
    }
    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_profile_settings);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Camera and gallery results go on to cropping only on RESULT_OK, and a cancelled one does
        // nothing. A crop result is handed over whatever its code, because onCropResult tells
        // success from error itself.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_TAKE_PHOTO
                && resultCode == RESULT_OK) {
            cropImage(Uri.fromFile(photoFile));
        } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            cropImage(intent.getData());
        } else if (requestCode == REQUEST_CROP_PHOTO) {
            onCropResult(resultCode, intent);
        }
    }

    /**
     * A result code of -1 (RESULT_OK) loads the crop output, 404 shows the message from
     * Crop.getError, and any other code is ignored.
     */
    private void onCropResult(int resultCode, Intent result) {
        if (resultCode == -1) {
            int maxSize = getResources().getDimensionPixelSize(R.dimen.user_profile_image_size);
            Bitmap bitmap = null;
            try {
                // photoFile is replaced by the cropped file here, so the original camera file is
                // no longer referenced by this activity.
                photoFile = ImageFiles.uriToFile(getApplicationContext(), Crop.getOutput(result));
                if (!TextUtils.isEmpty(photoFile != null ? photoFile.getPath() : null)) {
                    // Read only the image bounds to check the minimum size
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;
                    AppLog.debug("MIK_TAG", "Image size = " + imageWidth + "x" + imageHeight);
                    // Example: a 180x240 crop fails because its width is under 200. The user is
                    // told, the file is deleted and photoFile is reset, which leaves the previous
                    // picture in the image view.
                    if (imageWidth < 200 || imageHeight < 200) {
                        Toast.makeText(this, getString(R.string.crop_image_too_small, "200x200"), 1).show();
                        photoFile.delete();
                        photoFile = null;
                    } else {
                        // The bitmap is decoded against maxSize, taken from the
                        // user_profile_image_size dimension, in both directions and then passed
                        // through ImageScaler.scale. A null from the scaling is reported as an
                        // unprocessable image.
                        Bitmap sampledBitmap = ImageFiles.decodeSampledBitmap(photoFile, maxSize, maxSize);
                        bitmap = ImageScaler.scale(sampledBitmap);
                        if (bitmap != null) {
                            mProfileImageView.setImageBitmap(bitmap);
                        } else {
                            Toast.makeText(this, R.string.can_t_process_image, 1).show();
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.can_t_process_image, 1).show();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                Toast.makeText(this, R.string.can_t_process_image, 1).show();
            }
        } else if (resultCode == 404) {
            Toast.makeText(this, Crop.getError(result).getMessage(), 0).show();
        }
    }

    /**
     * The crop always writes to the same "cropped" file in the cache directory, so each crop
     * overwrites the previous one, and the output is constrained to a square.
     */
    private void cropImage(Uri uri) {
        Crop.of(uri, Uri.fromFile(new File(getCacheDir(), "cropped")))
                .asSquare()
                .withMaxSize(200, 200)
                .start(this);
    }

    /**
     * Builds the settings request from the form values, and the fourth argument is sent under
     * "gender". The same values, the reformatted date and the locale are also given to
     * SaveSettingsResponseListener, while SaveSettingsErrorListener receives the failures.
     */
    private void submitProfile(String fn, String ln, String email, String msisdn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("first_name", fn);
        params.put("last_name", ln);
        params.put("gender", msisdn);
        // The locale comes from the country spinner's selected position; see getSelectedLocale
        // for what that requires.
        LocaleISO3 loc = this.getSelectedLocale();
        params.put("locale", loc.name());
        // Convert the displayed d/m/yyyy date to yyyy-mm-dd
        String[] dateArr = mBdEditText.getText().toString().split("/");
        // The birth date text must split into three numeric parts, or the indexing and parseInt
        // calls throw. Example: "5/3/1990" gives dateArr {"5","3","1990"}; month and day each get
        // a leading zero because they are below 10, giving "1990-03-05".
        String date = dateArr[2] + "-";
        if(Integer.parseInt(dateArr[1]) < 10){
            // The number, not the text, so a field shown as "05/03/1990" is not padded twice.
            date+="0"+Integer.parseInt(dateArr[1])+"-";
        }else{date+=dateArr[1]+"-";}
        if(Integer.parseInt(dateArr[0]) < 10){
            date+="0"+Integer.parseInt(dateArr[0]);
        }else{date+=dateArr[0];}
        params.put("birthdate", date);
        SettingsRequest req = new SettingsRequest(new SaveSettingsResponseListener(this, fn, ln, email, msisdn, date, loc),
                new SaveSettingsErrorListener(this), params);

        req.execute();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_settings);
        setTitleRes(R.string.my_settings);
        setLogoVisible(false);
        assert getSupportActionBar() != null;
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_24dp);
        getTitleView().setAllCaps(false);

        // Restores the camera file saved by onSaveInstanceState, so a camera result arriving after
        // recreation still finds its image.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("photo_file")) {
                photoFile = (File) savedInstanceState.getSerializable("photo_file");
            }
        }

        FontManager.applyTypeface(Font.Regular, mFnEditText);
        FontManager.applyTypeface(Font.Regular, mLnEditText);
        FontManager.applyTypeface(Font.Regular, mEmailEditText);
        FontManager.applyTypeface(Font.Regular, mBdTextView);
        FontManager.applyTypeface(Font.Regular, mBdEditText);
        FontManager.applyTypeface(Font.Regular, mManRadio);
        FontManager.applyTypeface(Font.Regular, mWomanRadio);
        FontManager.applyTypeface(Font.Regular, mChangePasswordButton);

        getWindow().setSoftInputMode(3);
        mFnEditText.clearFocus();
        // Fields are prefilled only when FlayrUser has a user entity. The country spinner's
        // adapter is set by setupCountrySpinner only in that case too.
        if(FlayrUser.getInstance().getUserEntity() != null){
            mFnEditText.setText(FlayrUser.getInstance().getUserEntity().getFirstName());
            mLnEditText.setText(FlayrUser.getInstance().getUserEntity().getLastName());
            mEmailEditText.setText(FlayrUser.getInstance().getUserEntity().getEmail());
            mBdEditText.setText(FlayrUser.getInstance().getUserEntity().getFormattedBirthDate());
            setupCountrySpinner();
        }
        mProfileImageView.setOnClickListener(new ProfilePhotoDialogClickListener(this));
        ((LinearLayout) findViewById(R.id.main_activity_container)).setOnClickListener(new ProfileSettingsLinkClickListener(this));
        findViewById(R.id.birthDateLayout).setOnClickListener(new BirthdayPickerClickListener(this));
        mFlayrContainer.setVisibility(View.GONE);
        // A gender of "m" checks the man button, any other non-null value checks the woman button,
        // and null leaves both unchecked. With neither checked, validateAndSubmitProfile later sends "f".
        if( FlayrUser.getInstance().getUserEntity() != null )
            if(FlayrUser.getInstance().getUserEntity().getGender() != null){
                if(FlayrUser.getInstance().getUserEntity().getGender().equals("m")){
                    mManRadio.setChecked(true);

                }else{
                    mWomanRadio.setChecked(true);
                }
            }
        ImageView mProfileImg = (ImageView) findViewById(R.id.profileImageView);
        // When the user entity has a profile image, its URL is loaded through Picasso with
        // CircleTransform into the image view.
        if( FlayrUser.getInstance().getUserEntity() != null )
            if(FlayrUser.getInstance().getUserEntity().getProfilePicture() != null)
                Picasso.with(this)
                        .load(FlayrUser.getInstance().getUserEntity().getProfilePicture().getUrl())
                        .placeholder(R.drawable.default_user)
                        .transform(new CircleTransform())
                        .into(mProfileImg);

        // Looks up the changePassButton view again by id, replacing the reference set by the view
        // binding.
        mChangePasswordButton = (TextView) findViewById(R.id.changePassButton);
        // Below Lollipop both buttons also get a PressAlphaTouchListener with 1.0f. From Lollipop
        // on only the click listeners are set.
        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.LOLLIPOP) {
            mChangePasswordButton.setOnTouchListener(new PressAlphaTouchListener(1.0f));
        }
        mChangePasswordButton.setOnClickListener(new ChangePasswordClickListener2(this));
        TextView logoutButton = (TextView) findViewById(R.id.logoutButton);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            logoutButton.setOnTouchListener(new PressAlphaTouchListener(1.0f));
        }
        logoutButton.setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save action uses a custom action view, and its click listener goes on
        // settingsWrapper rather than on the menu item. The save tap is therefore handled by
        // ProfileSettingsRefreshClickListener, not by onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.settings_activity_actions, menu);
        MenuItem menuItem = menu.findItem(R.id.action_save);
        View actionView = menuItem.getActionView();
        RelativeLayout settingsWrapper = (RelativeLayout) actionView.findViewById(R.id.settingsWrapper);
        TextView saveButton = (TextView) settingsWrapper.findViewById(R.id.menuActionAdd);
        saveButton.setText(R.string.save);
        FontManager.applyTypeface(Font.Regular, (TextView) settingsWrapper.findViewById(R.id.menuActionAdd));
        settingsWrapper.setOnClickListener(new ProfileSettingsRefreshClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The home button, shown with the clear icon set in onCreate, closes the screen
            // without sending the form.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 3 leads to takePhoto only if the first permission was granted. A denial, or
        // an empty grantResults array as when the request is interrupted, does nothing.
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                    return;
                } else {
                    return;
                }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoFile may be null here, and the restore in onCreate then reads null back.
        outState.putSerializable("photo_file", photoFile);
    }


    /**
     * Showing starts the FlayredImageView animation and reveals the overlay; hiding only sets the
     * container to GONE.
     */
    final void setLoading6(boolean loading) {
        if (loading) {
            mFlayrLoadingImageView.startLoading();
            mFlayrContainer.setVisibility(View.VISIBLE);
            return;
        }
        mFlayrContainer.setVisibility(View.GONE);
    }

    /**
     * The spinner position indexes spinner_locales_values, which must line up with the displayed
     * spinner_locales array. The chosen value must be a LocaleISO3 constant name, or valueOf
     * throws IllegalArgumentException.
     */
    private LocaleISO3 getSelectedLocale() {
        String locale = getResources().getStringArray(R.array.spinner_locales_values)[mCountrySpinner.getSelectedItemPosition()];
        return LocaleISO3.valueOf(locale);
    }

    /**
     * Validates the form and submits it only if every check passes. The overlay is shown before
     * the checks and hidden again when any fail. All checks run before returning, so every invalid
     * field shows its error at once. Example: an empty first name plus a badly formed email marks
     * both fields, and nothing is sent.
     */
    final void validateAndSubmitProfile() {
        setLoading6(true);
        String firstName = this.mFnEditText.getText().toString();
        String lastName = mLnEditText.getText().toString();
        String email = this.mEmailEditText.getText().toString();
        // Any state other than the man button being checked yields "f", including neither button
        // checked.
        String gender = mManRadio.isChecked() ? "m":"f";

        boolean errors = false;
        String fieldRequiredError = getResources().getString(R.string.field_required);
        if (firstName.length() == 0) {
            mFnEditText.setError(fieldRequiredError);
            errors = true;
        }
        if (lastName.length() == 0) {
            mLnEditText.setError(fieldRequiredError);
            errors = true;
        }
        if (email.length() == 0) {
            this.mEmailEditText.setError(fieldRequiredError);
            errors = true;
        } else if (!EmailValidator.isValid((CharSequence) email)) {
            String error = getResources().getString(R.string.email_invalid);
            mEmailEditText.setError(error);
            errors = true;
        }
        // An empty or malformed date (not day/month/year numbers) would make submitProfile throw.
        if (!mBdEditText.getText().toString().matches("\\d{1,9}/\\d{1,9}/\\d+")) {
            mBdEditText.setError(fieldRequiredError);
            errors = true;
        }
        if (errors) {
            setLoading6(false);
            return;
        }
        this.submitProfile(firstName,lastName,email,gender);
    }
    /**
     * Fills the country spinner from spinner_locales and selects the entry whose value in
     * spinner_locales_values equals the current locale's name. The listener is removed first, so
     * no earlier listener fires on setAdapter or setSelection. With no match, the loop ends
     * without changing the adapter's default selection.
     */
    private void setupCountrySpinner() {

        this.mCountrySpinner.setOnItemSelectedListener(null);
        ResourceSpinnerAdapter<CharSequence> adapter = ResourceSpinnerAdapter.createFromTextArray(this,
                R.string.label_locale_select, R.array.spinner_locales);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.setHintEnabled(false);
        this.mCountrySpinner.setAdapter(adapter);
        String[] locales = this.getResources().getStringArray(R.array.spinner_locales_values);
        LocaleISO3 currentLocale = LocaleUtils.getCurrentLocale(this);
        int size = locales.length;
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(currentLocale.name(), locales[i])) {
                this.mCountrySpinner.setSelection(i);
                break;
            }
        }
    }

}
