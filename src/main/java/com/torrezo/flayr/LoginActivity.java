/*
 * Shows the login screen: two columns of image tiles that scroll on timers behind a swipeable
 * tutorial, with buttons for Facebook, Google, Instagram, email login, registration and continuing
 * as a guest. Each button either starts a child activity, whose result returns through
 * onActivityResult by request code, or sends a login request. Those requests report back through
 * showLoading, showLoginError and onLoginComplete, which post their work to the UI thread.
 * onCreate must run first, since it builds the Google API client, registers the Facebook callback
 * and lays out the tiles and tutorial pages. onResume and onPause start and cancel the scroll
 * timers.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.privalio.adapter.FragmentListPagerAdapter;
import com.privalio.core.AnalyticsTracker;
import com.privalio.core.ApiConfig;
import com.privalio.core.FlayrUser;
import com.privalio.fragment.tuto.TutoLoginPageFragment;
import com.privalio.request.authentication.ClientCredentialsTokenRequest;
import com.privalio.request.authentication.FacebookLoginRequest;
import com.privalio.request.authentication.GooglePlusLoginRequest;
import com.privalio.request.authentication.InstagramLoginRequest;
import com.privalio.request.authentication.RegisterRequest.TYPE;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.FlayrColorLoadingImageView;
import com.privalio.ui.Font;
import com.privalio.ui.ScreenUtils;
import com.privalio.util.AppLog;
import com.privalio.util.EmailValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements OnConnectionFailedListener because onCreate passes this activity to enableAutoManage
 * as the failure listener, so Google Play services connection problems arrive in
 * onConnectionFailed.
 */
public class LoginActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Gates onResume: when false, no scroll timers are created, and the null checks in onPause
     * cover that case.
     */
    private static final Boolean timersEnabled = Boolean.valueOf(true);
    /**
     * Twelve drawables for the left tile column; onCreate shows only the first six, one per view
     * in mLeftViews.
     */
    static final int[] leftImageIds = new int[]{R.drawable.log_images_0000, R.drawable.log_images_0001, R.drawable.log_images_0002, R.drawable.log_images_0003, R.drawable.log_images_0004, R.drawable.log_images_0005, R.drawable.log_images_0006, R.drawable.log_images_0007, R.drawable.log_images_0008, R.drawable.log_images_0009, R.drawable.log_images_0010, R.drawable.log_images_00011};
    /**
     * Eleven drawables for the right column; onCreate starts at offset 3, so views 0 to 5 show
     * entries 3 to 8.
     */
    static final int[] rightImageIds = new int[]{R.drawable.log_images_0012, R.drawable.log_images_0013, R.drawable.log_images_0014, R.drawable.log_images_0015, R.drawable.log_images_0016, R.drawable.log_images_0017, R.drawable.log_images_0018, R.drawable.log_images_0019, R.drawable.log_images_0020, R.drawable.log_images_0021, R.drawable.log_images_0022};
    @BindView(R.id.containerLayout)
    protected LinearLayout mContainerLayout;
    @BindView(R.id.flowerLoadingImageView)
    protected FlayrColorLoadingImageView mLoadingImageView;
    @BindView(R.id.flowerImageView)
    protected ImageView mFlowerImagerView;

    @DefaultFont(font = Font.RobotoBold)
    @BindView(R.id.sign_in_button)
    protected Button mGpButton;

    @DefaultFont(font = Font.RobotoBold)
    @BindView(R.id.fb_login_button)
    protected Button mFacebookButton;

    @DefaultFont(font = Font.RobotoBold)
    @BindView(R.id.instagram_sign_in)
    protected Button mInstagramButton;

    @BindView(R.id.viewSwitcher)
    protected ViewSwitcher mTutoSwitcher;

    @BindView(R.id.viewPager)
    protected ViewPager mTutoPager;

    @BindView(R.id.tutoPagerIndicator)
    protected CircleIndicator mTutoCirclePageIndicator;

    @DefaultFont(font = Font.Semibold)
    @BindView(R.id.subtitleTextView)
    protected TextView mSubtitleTextView;

    @DefaultFont(font = Font.Semibold)
    @BindView(R.id.pass)
    protected TextView mPassTutoTextView;

    @DefaultFont(font = Font.Semibold)
    @BindView(R.id.registerTextView)
    protected TextView mRegisterTextView;

    @DefaultFont(font = Font.RobotoBold)
    @BindView(R.id.sign_in_email_button)
    protected Button mSignInEmailButton;

    @BindView(R.id.inviteViewSwitcher)
    protected ViewSwitcher mMoreSwitcher;

    @DefaultFont
    @BindView(R.id.moreButton)
    protected TextView mMoreButton;

    @BindView(R.id.notNowButton)
    protected ImageView mNotNowButton;

    /**
     * Left and right tile columns of six views each; onCreate indexes them in this order against
     * the image arrays and the vertical positions.
     */
    @BindViews({R.id.view0, R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5})
    protected ImageView[] mLeftViews = new ImageView[6];
    @BindViews({R.id.view00, R.id.view11, R.id.view22, R.id.view33, R.id.view44, R.id.view55})
    protected ImageView[] mRightViews = new ImageView[6];
    /**
     * Tile step in pixels, set once in onCreate from the display width; tiles are positioned at
     * multiples of it.
     */
    int halfScreenWidth;
    private Timer leftTimer;
    private Timer rightTimer;
    int screenHeight;
    /**
     * Whether the tutorial starts on its first page. onCreate reads it from the saved state, or
     * else from the launching intent, defaulting to true, and onSaveInstanceState stores it again
     * so it survives recreation.
     */
    private boolean logoutWithTuto = true;
    /**
     * Intent passed in the kLOGOUT_WITH_VIEW extra, or null when the launching intent has none.
     */
    Intent logoutWithViewIntent;
    private GoogleApiClient googleApiClient;
    /**
     * Helpers built at field initialisation, each holding this activity. facebookCallback only
     * takes effect once onCreate registers it with LoginManager, and accessTokenTracker is started
     * in onCreate and stopped in onDestroy.
     */
    private TimerTask tutoTask = new LoginTimeoutTask(this);
    private FacebookCallback facebookCallback = new FacebookLoginCallback2(this);
    ProfileTracker accessTokenTracker = new ProfileChangeTracker(this);

    /**
     * Sends the Facebook id, token and email held by the FlayrUser singleton to the server, so
     * those values must be stored there before this runs. Success goes to FacebookLoginCallback
     * with the same three values, and failure goes to LoginErrorLogCallback.
     */
    void registerUser() {
        AppLog.debugBanner("LoginActivity", "user gender : " + FlayrUser.getInstance().getGender());
        String facebookId = FlayrUser.getInstance().getFacebookId();
        String facebookToken = FlayrUser.getInstance().getFacebookToken();
        String email = FlayrUser.getInstance().getEmail();
        new FacebookLoginRequest(facebookId, facebookToken, email, new FacebookLoginCallback(this, facebookId, facebookToken, email), new LoginErrorLogCallback(this)).execute();
    }

    /**
     * Ends the loading state and shows the connection error toast; both steps are posted to the UI
     * thread, so request callbacks can call this directly.
     */
    void showLoginError() {
        showLoading(false);
        runOnUiThread(new ConnectionErrorToastTask(this));
    }

    /**
     * Appends the first letter of the trimmed last name to the first name and passes the result
     * through EmailValidator.normalize. For "Ana" and " Lopez " it normalizes "AnaL"; a null or
     * blank last name leaves just "Ana".
     */
    String buildDisplayName(String firstName, String lastName) {
        if (lastName != null && TextUtils.getTrimmedLength(lastName) > 0) {
            return EmailValidator.normalize(firstName + lastName.trim().substring(0, 1));
        }
        return EmailValidator.normalize(firstName);
    }

    /**
     * Asks the Graph API asynchronously for the user's own record, limited to id, name, email,
     * gender and birthday; the reply goes to FacebookProfileCallback along with the profile and
     * token passed in.
     */
    void requestFacebookUserInfo(Profile profile, AccessToken accessToken) {
        GraphRequest newMeRequest = GraphRequest.newMeRequest(accessToken, new FacebookProfileCallback(this, profile, accessToken));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, email, gender, birthday");
        newMeRequest.setParameters(parameters);
        newMeRequest.executeAsync();
    }

    /**
     * Sends the Google account id, the email and the server auth code requested by the sign-in
     * options in onCreate to the server login request.
     */
    private void loginWithGoogle(GoogleSignInAccount result) {
        showLoading(true);
        new GooglePlusLoginRequest(result.getId(), result.getServerAuthCode(), result.getEmail(), new GooglePlusLoginCallback(this, result), new LoginErrorHandler(this)).execute();
    }

    /**
     * Called for request code 9976. A failed sign-in ends the loading state and shows the error
     * toast instead of calling the server.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        AppLog.debug("LoginActivity", "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            loginWithGoogle(result.getSignInAccount());
            return;
        }
        showLoading(false);
        showLoginError();
    }

    /**
     * Routes a registration result. No type opens email sign-in, and a social type restarts that
     * provider's login. EMAIl opens the second registration step under the same request code 9666,
     * so its result comes back through this same path.
     */
    private void handleRegisterType(TYPE registerType) {
        if (registerType == null) {
            signInEmailButtonClick();
            return;
        }
        switch (registerType) {
            case FACEBOOK:
                facebookButtonOnClick();
                return;
            case INSTAGRAM:
                instagramButtonOnClick();
                return;
            case GOOGLE_PLUS:
                googleSignIn();
                return;
            case EMAIl:
                startActivityForResult(RegisterActivityStep2.createIntent(this), 9666);
                return;
            default:
                return;
        }
    }

    /**
     * Sends the code returned by the Instagram web view (request code 9967) to the server.
     */
    private void loginWithCode(String authorizationCode) {
        showLoading(true);
        new InstagramLoginRequest(authorizationCode, new InstagramLoginCallback(this, authorizationCode), new LoginErrorCallback(this)).execute();
    }

    /**
     * Posted to the UI thread so network callbacks can call it from any thread.
     */
    void showLoading(boolean isLoading) {
        runOnUiThread(new LoginUiStateTask(this, isLoading));
    }

    /**
     * register is true after the registration flow; after email login it follows the register
     * extra that screen returns. Like showLoading, the work is posted to the UI thread.
     */
    void onLoginComplete(boolean register) {
        runOnUiThread(new FinishLoginRunnable(this, register));
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_login);
    }

    /**
     * When Play services offer a resolution, it is started with request code 9000, and
     * onActivityResult reconnects on success. If the resolution cannot be sent, the client
     * reconnects unless it is already connected.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, 9000);
                return;
            } catch (SendIntentException e) {
                if (!this.googleApiClient.isConnected()) {
                    this.googleApiClient.connect();
                    return;
                }
                return;
            }
        }
        // With no resolution available, the loading state is ended; error code 2 additionally runs
        // the Google Play update dialog task.
        showLoading(false);
        if (connectionResult.getErrorCode() == 2) {
            runOnUiThread(new GooglePlayUpdateDialogTask(this));
        }
    }

    /**
     * The Facebook sign-in needs the base activity's callback manager.
     */
    @Override
    protected boolean isFacebookEnabled() {
        return true;
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    /**
     * Logs a not_now analytics event, then requests a client-credentials token with no user
     * credentials involved. OAuthResponseCallback receives the token and LoginErrorListener the
     * failure.
     */
    public void continueAsGuest() {
        sendAnalyticsEvent(new HitBuilders.EventBuilder().setCategory("user").setAction("not_now").build());
        showLoading(true);
        new ClientCredentialsTokenRequest(new OAuthResponseCallback(this), new LoginErrorListener(this)).execute();
    }

    /**
     * Loading is shown first in both cases. With a cached Facebook profile and access token, the
     * login dialog is skipped and the Graph request is sent at once. Otherwise LoginManager logs
     * in and reports to facebookCallback, which onCreate registered.
     */
    @OnClick(R.id.fb_login_button)
    public void facebookButtonOnClick() {
        showLoading(true);
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Profile profile = Profile.getCurrentProfile();
        if (profile == null || accessToken == null) {
            LoginManager.getInstance().logInWithReadPermissions(this, ApiConfig.FACEBOOK_PERMISSIONS);
        } else {
            requestFacebookUserInfo(profile, accessToken);
        }
    }

    @OnClick(R.id.sign_in_button)
    public void googleSignIn() {
        // Uses the client built in onCreate; the result returns to onActivityResult under request
        // code 9976.
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(this.googleApiClient), 9976);
    }

    @OnClick(R.id.instagram_sign_in)
    public void instagramButtonOnClick() {
        startActivityForResult(RegisterInstagramWebView.createIntent(this), 9967);
    }

    @OnClick(R.id.notNowButton)
    public void notNowClick() {
        continueAsGuest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // z carries the register flag for the email login result; it is cleared when no data, or
        // no true register extra, comes back.
        boolean z = true;
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch matches a request code used when starting a child activity. Every branch
        // except 9976 also requires a -1 result code, so any other result does nothing. For 9976
        // the sign-in result is read whatever the result code, and handleSignInResult reports a
        // failure.
        if (requestCode == 9000 && resultCode == -1) {
            this.googleApiClient.connect();
        } else if (requestCode == 9666 && resultCode == -1) {
            // A registration that returns no REGISTER_TYPE extra counts as finished with a new
            // account.
            if (data == null || !data.hasExtra("REGISTER_TYPE")) {
                onLoginComplete(true);
                return;
            }
            TYPE registerType = (TYPE) data.getExtras().getSerializable("REGISTER_TYPE");
            handleRegisterType(registerType);
        } else if (requestCode == 9977 && resultCode == -1) {
            if (data == null || !data.getBooleanExtra("register", false)) {
                z = false;
            }
            onLoginComplete(z);
        } else if (requestCode == 9967 && resultCode == -1) {
            // The Instagram web view returns its authorization code in the "code" extra.
            loginWithCode(data.getStringExtra("code"));
        } else if (requestCode == 9976) {
            handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before content is added, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(1);
        super.onCreate(bundle);
        setContentView(R.layout.activity_login_flayr);
        this.mRegisterTextView.setText(Html.fromHtml(getString(R.string.label_login_register)));
        this.mLoadingImageView.setVisibility(View.INVISIBLE);
        // Auto-management ties the client's connection to this activity's lifecycle and routes
        // failures to onConnectionFailed. The sign-in options ask for the email and a server auth
        // code, which loginWithGoogle forwards to the server.
        this.googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", true).build()).build();
        this.accessTokenTracker.startTracking();
        assert getCallbackManager() != null;
        // Registered here so that a login started by facebookButtonOnClick reports its outcome to
        // facebookCallback.
        LoginManager.getInstance().registerCallback(getCallbackManager(), this.facebookCallback);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        this.screenHeight = size.y;
        // Tiles are square and half the screen wide; on a 1080-pixel-wide display halfScreenWidth
        // is 540.
        this.halfScreenWidth = screenWidth / 2;
        for (int i = 0; i < 6; i++) {
            this.mLeftViews[i].setImageResource(leftImageIds[i]);
            this.mLeftViews[i].setScaleType(ScaleType.CENTER_CROP);
        }
        for (int i2 = 0; i2 < 6; i2++) {
            this.mRightViews[i2].setImageResource(rightImageIds[i2 + 3]);
            this.mRightViews[i2].setScaleType(ScaleType.CENTER_CROP);
        }
        // Right column starts one tile higher than the left one
        for (int i3 = 0; i3 < 6; i3++) {
            // With a step of 540, left tiles sit at Y 0, 540 … 2700 and right tiles at -540, 0 …
            // 2160.
            this.mLeftViews[i3].setY(this.halfScreenWidth * i3);
            this.mRightViews[i3].setY(this.halfScreenWidth * (i3 - 1));
        }
        // fillAfter keeps the container in the animation's end state once the fade finishes.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in_enter);
        anim.setFillAfter(true);
        this.mContainerLayout.startAnimation(anim);
        // Three tutorial pages with an image, title and description, then a fourth built without
        // them. The pass button and logoutWithTuto both treat the adapter's last index as the end.
        List<Fragment> fragments = new ArrayList<>(4);
        fragments.add(TutoLoginPageFragment.newInstance(this, R.drawable.tuto_slide01, R.string.tuto_login_title_01, R.string.tuto_login_desc_01));
        fragments.add(TutoLoginPageFragment.newInstance(this, R.drawable.tuto_slide02, R.string.tuto_login_title_02, R.string.tuto_login_desc_02));
        fragments.add(TutoLoginPageFragment.newInstance(this, R.drawable.tuto_slide03, R.string.tuto_login_title_03, R.string.tuto_login_desc_03));
        fragments.add(TutoLoginPageFragment.newInstance(this));
        // Under a translucent status bar, the wrapper is shown and the pager's top margin is set
        // to the status bar height so the pages start below it.
        if (ScreenUtils.isTranslucent(this)) {
            findViewById(R.id.TranslucentStatusBarWrapper).setVisibility(0);
            LayoutParams tutoLayoutParams = new LayoutParams(this.mTutoPager.getLayoutParams());
            tutoLayoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
            this.mTutoPager.setLayoutParams(tutoLayoutParams);
        }
        this.mTutoPager.setAdapter(new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments));
        this.mTutoCirclePageIndicator.setViewPager(this.mTutoPager);
        this.mTutoPager.addOnPageChangeListener(new TutorialPageChangeListener(this));
        if (bundle != null) {
            this.logoutWithTuto = bundle.getBoolean("kLOGOUT_WITH_TUTO", true);
        } else {
            this.logoutWithTuto = getIntent().getBooleanExtra("kLOGOUT_WITH_TUTO", true);
        }
        this.logoutWithViewIntent = getIntent().hasExtra("kLOGOUT_WITH_VIEW") ? (Intent) getIntent().getParcelableExtra("kLOGOUT_WITH_VIEW") : null;
        // Skip the tutorial and go straight to the last page
        if (!this.logoutWithTuto) {
            // getCount() - 1 is the fourth page; false jumps there without a scroll animation.
            this.mTutoPager.setCurrentItem(this.mTutoPager.getAdapter().getCount() - 1, false);
        }
        // Wrapping the drawable lets the colour state list tint it, switching between white and
        // grey with the button's state.
        Drawable d = DrawableCompat.wrap(this.mNotNowButton.getDrawable());
        DrawableCompat.setTintList(d, ContextCompat.getColorStateList(this, R.color.selector_white_to_grey));
        this.mNotNowButton.setImageDrawable(d);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with startTracking in onCreate.
        this.accessTokenTracker.stopTracking();
    }

    // The back key sends the app to the background instead of leaving the login screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            moveTaskToBack(true);
        } else if (!super.onKeyDown(keyCode, event)) {
            return false;
        }
        return true;
    }

    @OnClick(R.id.moreButton)
    protected void onMoreClick() {
        // Toggles the ViewSwitcher between its two children on each tap.
        this.mMoreSwitcher.showNext();
    }

    @OnClick(R.id.pass)
    public void onPassTutoButtonClick() {
        // The label uses the index before advancing. From the first page (index 0) it is "1"; on
        // the last page (index 3 of 4) it is "end".
        int tutoIndex = this.mTutoPager.getCurrentItem();
        this.mTutoPager.setCurrentItem(tutoIndex + 1, true);
        String label = String.valueOf(tutoIndex + 1);
        if (tutoIndex == this.mTutoPager.getAdapter().getCount() - 1) {
            label = "end";
        }
        AppLog.debug("LoginActivity", "tracking tuto label = " + label);
        sendAnalyticsEvent(new HitBuilders.EventBuilder().setCategory("user").setAction("tuto").setLabel(label).build());
    }

    @Override
    public void onPause() {
        // Timers are cancelled here and recreated in onResume, since a cancelled Timer cannot
        // schedule new tasks.
        if (this.leftTimer != null) {
            this.leftTimer.cancel();
        }
        if (this.rightTimer != null) {
            this.rightTimer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (timersEnabled.booleanValue()) {
            this.leftTimer = new Timer();
            this.rightTimer = new Timer();
            // Each column's task runs every 40 ms after a 30 ms delay, on its timer's own
            // background thread.
            this.leftTimer.scheduleAtFixedRate(new LeftScrollTask(this), 30, 40);
            this.rightTimer.scheduleAtFixedRate(new RightScrollTask(this), 30, 40);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // Read back in onCreate before the intent extra, so a recreated activity keeps its
        // tutorial choice.
        outstate.putBoolean("kLOGOUT_WITH_TUTO", this.logoutWithTuto);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracks a screen view on every start, using getScreenName.
        AnalyticsTracker.getInstance().trackScreen(getScreenName());
    }

    @OnClick(R.id.registerTextView)
    public void registerButtonClick() {
        // Registration shares request code 9666 with the second registration step that
        // handleRegisterType starts.
        startActivityForResult(RegisterActivityStep1.createIntent(this), 9666);
    }

    @OnClick(R.id.sign_in_email_button)
    public void signInEmailButtonClick() {
        // The email login result returns under 9977, and onActivityResult reads its register
        // extra.
        startActivityForResult(new Intent(this, LoginEmailActivity.class), 9977);
    }
}
