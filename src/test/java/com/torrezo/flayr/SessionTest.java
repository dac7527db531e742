/*
 * Drives the sign-in screens through Robolectric as a chain: a click or a direct callback call
 * makes a screen start the next one, the started intent is read off that screen's shadow and built
 * into the next activity, and results are handed back upstream with receiveResult, since
 * separately built activities don't pass results to each other. Server replies arrive
 * asynchronously, so checks go through TestServer.waitFor, which idles the main looper until a
 * condition holds. The FlayrUser, OAuth and Facebook SDK singletons are reset around every test so
 * no test depends on the order they run in.
 */
package com.torrezo.flayr;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.privalio.core.AppNotifier;
import com.privalio.core.AppPrefs;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Observer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sign-in, registration, password reset and sign-out, each from the screen a user reaches it by,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Rule
    public TestServer server = new TestServer();

    /** Each test starts signed out, whatever the one before it left in the app's singletons. */
    @Before
    public void signedOut() {
        // The JUnit rule wraps the @Before methods, so TestServer has already logged the old
        // FlayrUser out; clearing the static field named instance then drops that object itself.
        ReflectionHelpers.setStaticField(FlayrUser.class, "instance", null);
        OAuth.getInstance().reset();
        // Butterknife turns this static flag off on a click and back on from a posted task; a test
        // that ended before that task ran would leave it off and make the next test's first click
        // do nothing.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** The Facebook SDK keeps its session and executor across tests. */
    @After
    public void facebookSignedOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        // Clears the no-op executor set by facebookSignInWithHandedTokenSignsIn so it doesn't
        // outlive that test.
        ReflectionHelpers.setStaticField(FacebookSdk.class, "executor", null);
    }

    /** The home screen of a signed-out start opens the sign-in screen. */
    private LoginActivity openLogin() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be read only once this way.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    /**
     * Passing the started intent keeps its extras, and setup runs the activity through create,
     * start and resume before it is returned.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks and lets the click's follow-ups run (Butterknife takes one click per looper turn). */
    private static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        // Runs what the click posted, including Butterknife's re-enabling, so the next click in
        // the same test is taken.
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns as soon as the sign-in is sent; the server's reply comes later, so every caller
     * waits for its own sign of the outcome.
     */
    private LoginEmailActivity signInByEmail(LoginActivity login, String password) {
        click(login, R.id.sign_in_email_button);
        LoginEmailActivity email = next(login, LoginEmailActivity.class);
        // Smart Lock has no account stored (Play services answer the read through the app's callback).
        new CredentialReadCallback(email).onResult(new CredentialRequestResult() {
            public Credential getCredential() {
                return null;
            }

            public Status getStatus() {
                return new Status(CommonStatusCodes.SIGN_IN_REQUIRED);
            }
        });
        type(email, R.id.usernameEditText, "test@example.com");
        type(email, R.id.passwordEditText, password);
        // In these tests the settingsWrapper tap is what sends the typed credentials; the callers
        // that pass "secret" then see the user signed in.
        click(email, R.id.settingsWrapper);
        return email;
    }

    @Test
    public void emailSignInLandsSignedInOnHome() {
        LoginActivity login = openLogin();
        LoginEmailActivity email = signInByEmail(login, "secret");
        // The screen finishes only once the server has answered, so the test pumps the looper
        // until then.
        TestServer.waitFor(() -> email.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
        assertTrue(FlayrUser.getInstance().isLoggedIn());
        assertEquals("testuser", FlayrUser.getInstance().getUser().getUsername());

        // Hands the email screen's result to the sign-in screen by hand; only the request's
        // component matters here, so a fresh intent naming LoginEmailActivity stands for the
        // original request.
        shadowOf(login).receiveResult(new Intent(login, LoginEmailActivity.class), Activity.RESULT_OK, shadowOf(email).getResultIntent());
        TestServer.waitFor(() -> login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // A home built after sign-in starts no screen, whereas the signed-out home in openLogin
        // starts LoginActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheError() {
        LoginEmailActivity email = signInByEmail(openLogin(), "wrong-password");
        TextInputLayout password = email.findViewById(R.id.passwordTextInputLayout);
        // The error appears only after the server refuses the password, which is why this waits
        // rather than checking at once.
        TestServer.waitFor(() -> password.getError() != null);
        assertEquals(email.getString(R.string.invalid_password_email), password.getError().toString());
        assertFalse(FlayrUser.getInstance().isLoggedIn());
    }

    @Test
    public void backingOutAfterTheRegisterTapLeavesTheSignInOpen() {
        LoginActivity login = openLogin();
        click(login, R.id.sign_in_email_button);
        LoginEmailActivity email = next(login, LoginEmailActivity.class);
        click(email, R.id.register_TextView);
        // Whatever result code the back press leaves is what the sign-in screen receives below;
        // the test only requires that it doesn't close that screen.
        email.onBackPressed();
        shadowOf(login).receiveResult(new Intent(login, LoginEmailActivity.class), shadowOf(email).getResultCode(), shadowOf(email).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertFalse(login.isFinishing());
    }

    /** The request a screen started for a result, to hand that screen's result back under it. */
    private static Intent startedForResult(Activity from) {
        // Unlike getNextStartedActivity this peeks without removing, so next() can still read the
        // same request afterwards; the registration test keeps these intents to answer each
        // screen's request later.
        return shadowOf(from).peekNextStartedActivityForResult().intent;
    }

    @Test
    public void aPictureTakenWhileTheSignUpScreenWasRecreatedIsUploadedWithTheAccount() {
        // Without this grant the picture tap wouldn't reach the camera request read below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileTest.answerMediaScans();
        ActivityController<RegisterActivityStep2> controller = Robolectric.buildActivity(RegisterActivityStep2.class,
                RegisterActivityStep2.createIntent(RuntimeEnvironment.getApplication())).setup();
        click(controller.get(), R.id.profileImageView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The camera request carries the target file in EXTRA_OUTPUT; the assertion at the end
        // compares against that path.
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // recreate destroys the activity and builds a new instance, so the file path has to
        // survive in the new instance's state for the upload to use it.
        RegisterActivityStep2 step2 = controller.recreate().get();
        // Request code 1 with null data: the camera's result here carries no data, the picture
        // having been written to the file named in the request.
        step2.onActivityResult(1, Activity.RESULT_OK, null);
        String[] uploaded = {null};
        // Records the "file" value of each Bundle the app broadcasts through AppNotifier; the
        // observer is removed again once registration is done.
        Observer upload = (o, data) -> uploaded[0] = ((Bundle) data).getString("file");
        AppNotifier.getInstance().addObserver(upload);
        type(step2, R.id.usernameEditText, "newcomer");
        type(step2, R.id.emailEditText, "newcomer@example.com");
        type(step2, R.id.passwordEditText, "newsecret");
        step2.register();
        TestServer.waitFor(() -> step2.isFinishing());
        AppNotifier.getInstance().deleteObserver(upload);
        assertEquals(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), uploaded[0]);
    }

    @Test
    public void registrationRefusesTakenUsernameAndCompletesWithFreeOne() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Intent toLogin = startedForResult(home.get());
        LoginActivity login = next(home.get(), LoginActivity.class);
        click(login, R.id.registerTextView);
        Intent toStep1 = startedForResult(login);
        RegisterActivityStep1 step1 = next(login, RegisterActivityStep1.class);
        // The step number in the title, " 1/3", shows the sign-up flow's first screen opened.
        assertTrue(step1.getTitleView().getText().toString().endsWith(" 1/3"));
        click(step1, R.id.register_email_button);
        Intent toStep2 = startedForResult(step1);
        RegisterActivityStep2 step2 = next(step1, RegisterActivityStep2.class);
        assertTrue(step2.getTitleView().getText().toString().endsWith(" 2/3"));

        type(step2, R.id.usernameEditText, "testuser");
        // Advances the paused looper's clock by 600 ms so any task the typing posted with a
        // shorter delay runs, which is what sends the availability check for the typed name.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // "testuser" already exists on the server, so the check comes back as taken: an error on
        // the field and the next action disabled.
        TestServer.waitFor(() -> step2.mUsernameEditText.getError() != null);
        assertFalse(step2.nextActionView.isEnabled());

        type(step2, R.id.usernameEditText, "newcomer");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        TestServer.waitFor(() -> step2.nextActionView.isEnabled());
        type(step2, R.id.emailEditText, "newcomer@example.com");
        type(step2, R.id.passwordEditText, "newsecret");
        step2.nextActionView.performClick();
        TestServer.waitFor(() -> step2.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());
        assertEquals("newcomer", FlayrUser.getInstance().getUser().getUsername());
        assertTrue(FlayrUser.getInstance().isLoggedIn());

        // The sign-up's result goes back through the sign-in screen to home, which opens the onboarding.
        shadowOf(step1).receiveResult(toStep2, Activity.RESULT_OK, shadowOf(step2).getResultIntent());
        shadowOf(login).receiveResult(toStep1, shadowOf(step1).getResultCode(), shadowOf(step1).getResultIntent());
        TestServer.waitFor(() -> login.isFinishing());
        MainActivity first = home.get();
        shadowOf(first).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Intent toDiscovery = startedForResult(first);
        DiscoveryActivity discovery = next(first, DiscoveryActivity.class);
        // Leaving the onboarding without picking enough raises a dialog; its ok button ends the
        // onboarding.
        discovery.findViewById(R.id.greenButton).performClick();
        Dialog fewerThanThree = ShadowDialog.getLatestDialog();
        fewerThanThree.findViewById(R.id.ok).performClick();
        assertTrue(discovery.isFinishing());
        // Home takes the onboarding's end as a sign-in: it is made again, signed in.
        shadowOf(first).receiveResult(toDiscovery, shadowOf(discovery).getResultCode(), shadowOf(discovery).getResultIntent());
        shadowOf(getMainLooper()).idle();
        // After the onboarding's result, home.get() returns a different instance, showing home was
        // recreated.
        assertNotSame(first, home.get());
    }

    @Test
    public void passwordResetChecksTheEmailThenReachesTheServer() {
        LoginActivity login = openLogin();
        click(login, R.id.sign_in_email_button);
        LoginEmailActivity email = next(login, LoginEmailActivity.class);
        click(email, R.id.forgotten_passwordTextView);
        ForgottenPasswordActivity reset = next(email, ForgottenPasswordActivity.class);
        TextInputLayout field = reset.findViewById(R.id.usernameTextInputLayout);

        // An empty field is refused first, then a malformed address, each with its own error; only
        // a well-formed address goes to the server.
        click(reset, R.id.resetPasswordButton);
        assertEquals(reset.getString(R.string.field_required), field.getError().toString());
        type(reset, R.id.usernameEditText, "not-an-email");
        click(reset, R.id.resetPasswordButton);
        assertEquals(reset.getString(R.string.email_invalid), field.getError().toString());

        type(reset, R.id.usernameEditText, "test@example.com");
        click(reset, R.id.resetPasswordButton);
        ViewSwitcher switcher = reset.findViewById(R.id.viewSwitcher);
        // The switcher turns to its second child once the server has answered the reset request.
        TestServer.waitFor(() -> switcher.getDisplayedChild() == 1);
    }

    @Test
    public void facebookSignInWithHandedTokenSignsIn() throws Exception {
        // What the SDK holds after a Facebook login; the Graph "me" call it would make is held back.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "10001",
                Arrays.asList("email", "public_profile"), null, null, null, null, null);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile("10001", "Lena", null, "Marchal", "Lena Marchal", null));
        // A no-op executor keeps the SDK's background work, including its own Graph "me" request,
        // from running; the answer is supplied by hand below.
        FacebookSdk.setExecutor(task -> { });
        LoginActivity login = openLogin();
        // The callback is read from a private field, since the login button would otherwise
        // receive it from the SDK.
        FacebookCallback<LoginResult> callback = ReflectionHelpers.getField(login, "facebookCallback");
        callback.onSuccess(new LoginResult(token, new HashSet<>(token.getPermissions()), Collections.emptySet()));
        // The Graph "me" answer, handed to the app's own Graph callback.
        new FacebookProfileCallback(login, Profile.getCurrentProfile(), token)
                .onCompleted(new JSONObject("{\"id\": \"10001\", \"name\": \"Lena Marchal\", \"email\": \"lena@example.com\"}"), null);
        TestServer.waitFor(() -> login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(FlayrUser.getInstance().isLoggedIn());
        // The expected username "lena.m" appears nowhere in the handed JSON, so it is what the app
        // got back from the server for this Facebook account.
        assertEquals("lena.m", FlayrUser.getInstance().getUser().getUsername());
    }

    @Test
    public void signOutClearsTheSession() {
        signInByEmail(openLogin(), "secret");
        // signInByEmail doesn't wait, so the test waits here for the session before opening
        // settings.
        TestServer.waitFor(() -> FlayrUser.getInstance().isLoggedIn());

        ProfileSettingsActivity settings = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        click(settings, R.id.logoutButton);
        assertTrue(settings.isFinishing());
        assertFalse(FlayrUser.getInstance().isConnected());
        assertNull(FlayrUser.getInstance().getUser());
        // The empty default means a removed token and an emptied one both satisfy this check.
        assertEquals("", AppPrefs.getString(settings, "TORREZO_OAUTH_TOKEN", ""));
    }
}
