/*
 * Robolectric tests that drive the profile, profile settings, password change, account menu and
 * cover picture screens, and check both what the screen shows and what the server has stored. Most
 * tests first call signIn. It runs the real login request and keeps the token and user, so later
 * activities and the api helper act as that account. Tests then click views, call activity methods
 * or feed intents, and wait for asynchronous replies with TestServer.waitFor. The camera test
 * calls answerMediaScans first so that a media scan gets an answer.
 */
package com.torrezo.flayr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privalio.adapter.MoreMenuAdapter;
import com.privalio.core.ApiConfig;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.entity.ProductEntity;
import com.privalio.fragment.profile.LikedProductsFragment;
import com.privalio.request.authentication.EmailLoginRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * Profiles and settings (jobs 37-43): another user's profile and following them, profile settings,
 * password change, the account menu's badges and the picture upload, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileTest {
    /**
     * JUnit builds a new test class instance for each test method, so every test gets its own
     * TestServer and its own server data.
     */
    @Rule
    public TestServer server = new TestServer();

    /** Signs in as the test account the way EmailLoginCallback does. */
    static void signIn() {
        Context app = RuntimeEnvironment.getApplication();
        // A one-element array lets the callback lambda set the flag, because a lambda can only
        // capture effectively final locals.
        boolean[] done = {false};
        // The callback stores the OAuth data before the user, then persists the user, so the token
        // is in place before any later request or activity needs it.
        new EmailLoginRequest("test@example.com", "secret", (response, cached) -> {
            OAuth.getInstance().save(response.getOauthData(), app);
            FlayrUser.getInstance().setFromLoginResponse(response);
            FlayrUser.getInstance().save(app);
            done[0] = true;
        }, null).execute();
        // Blocks until the callback has run, so callers can rely on the signed-in state once
        // signIn returns.
        TestServer.waitFor(() -> done[0]);
    }

    /** Calls the stand-in server as the signed-in user and returns the reply body. */
    static String api(String method, String pathAndQuery) {
        try {
            // For example, api("GET", "/user") requests BASE_URL + "/user"; the bearer token comes
            // from OAuth, so signIn must run first.
            HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.BASE_URL + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + OAuth.getInstance().getOAuthToken());
            // HttpURLConnection throws IOException from getInputStream on an error status, so a
            // failing call ends the test rather than returning an error body.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // Wrapping in AssertionError keeps the cause and lets callers use api without
            // declaring IOException.
            throw new AssertionError(e);
        }
    }

    @Test
    public void otherUsersProfileShowsNameAndTabsAndFollowIsStored() throws Exception {
        signIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.newIntent(RuntimeEnvironment.getApplication(), "hugo.b", null)).setup().get();
        TextView name = profile.findViewById(R.id.nameTextView);
        // The name arrives asynchronously from the server, so the test waits for the text instead
        // of reading it once.
        TestServer.waitFor(() -> "Hugo Bernard".equals(name.getText().toString()));
        assertEquals(6, ((TabLayout) profile.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(View.VISIBLE, profile.mFollowButton.getVisibility());

        // Following is checked twice: first on the loaded user object, then in the server's
        // following list for user_id=1, which must contain the quoted username.
        profile.mFollowButton.performClick();
        TestServer.waitFor(() -> profile.user.isFollowed());
        assertTrue(api("GET", "/following?user_id=1").contains("\"hugo.b\""));
        // The share action starts an activity whose EXTRA_TEXT carries the public profile link
        // built from the username.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_share_link));
        assertEquals("https://www.flayr.com/user/hugo.b", shadowOf(profile).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        AppStartTest.screenshot(profile, "profile.png");
    }

    @Test
    public void settingsAreSavedAndShownAfterRestart() throws Exception {
        signIn();
        ProfileSettingsActivity settings = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        // The form is prefilled from the signed-in user, whose first name is "Test".
        assertEquals("Test", settings.mFnEditText.getText().toString());
        settings.mFnEditText.setText("Tessa");
        settings.mManRadio.setChecked(true);
        clickSave(settings);
        // The screen finishes only after saving completes, so waiting for isFinishing means the
        // save has been sent.
        TestServer.waitFor(settings::isFinishing);
        String saved = api("GET", "/user");
        // The birthdate was never edited, so it must reach the server unchanged, and the full name
        // is rebuilt from the new first name as "Tessa User".
        assertTrue(saved.contains("\"first_name\":\"Tessa\"") && saved.contains("\"birthdate\":\"1990-03-05\""));
        assertTrue(saved.contains("\"name\":\"Tessa User\""));

        // A restart reads the stored user back.
        FlayrUser.getInstance().setUser(null);
        // Clearing the in-memory user and loading it again reads what save stored, as an app
        // restart would.
        FlayrUser.getInstance().loadUser(RuntimeEnvironment.getApplication());
        ProfileSettingsActivity again = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        assertEquals("Tessa", again.mFnEditText.getText().toString());
        assertTrue(again.mManRadio.isChecked());
        AppStartTest.screenshot(again, "settings.png");
    }

    @Test
    public void malformedEmailInSettingsIsRefusedOnScreen() throws Exception {
        signIn();
        ProfileSettingsActivity settings = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        // An invalid address must be caught on screen: the field shows an error, the screen stays
        // open and the server email is unchanged.
        settings.mEmailEditText.setText("not-an-email");
        clickSave(settings);
        assertNotNull(settings.mEmailEditText.getError());
        assertFalse(settings.isFinishing());
        assertTrue(api("GET", "/user").contains("\"email\":\"test@example.com\""));
    }

    @Test
    public void passwordChangeFailsWithWrongCurrentPasswordAndSucceedsWithRightOne() throws Exception {
        signIn();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.paswwordEditText)).setText("wrong-one");
        ((EditText) screen.findViewById(R.id.newPassEditText)).setText("newpw");
        ((EditText) screen.findViewById(R.id.newPassConfirmEditText)).setText("newpw");
        clickSave(screen);
        // The server refuses the wrong current password, and the reply shows up as an error on the
        // old-password field.
        TestServer.waitFor(() -> screen.oldPasswordEditText.getError() != null);
        assertFalse(screen.isFinishing());

        screen.oldPasswordEditText.setText("secret");
        clickSave(screen);
        TestServer.waitFor(screen::isFinishing);
        boolean[] signedIn = {false};
        // Signing in with the new password proves the server stored the change.
        new EmailLoginRequest("test@example.com", "newpw", (r, c) -> signedIn[0] = r.isSuccess(), null).execute();
        TestServer.waitFor(() -> signedIn[0]);
    }

    @Test
    public void accountMenuShowsServerCartAndNotificationCounts() throws Exception {
        signIn();
        // Puts two units of product 103 in the server cart directly; "attributes%5B1%5D" is the
        // URL-encoded form of "attributes[1]".
        api("POST", "/marketplace/add-to-cart?id_product=103&attributes%5B1%5D=101&quantity=2");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Both badges load asynchronously, so the test waits until each row shows "2".
        TestServer.waitFor(() -> "2".equals(badge(more, R.string.menu_cart)) && "2".equals(badge(more, R.string.menu_notifications)));
        AppStartTest.screenshot(more, "more.png");
    }

    @Test
    public void myLikesFromAccountMenuListServerLikes() throws Exception {
        signIn();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // The menu uses string resource ids as item ids, so passing R.string.menu_my_likes as the
        // id selects that row.
        more.onItemClick(null, null, 0, R.string.menu_my_likes);
        // The screen the menu started is built from the captured intent.
        UserLikesActivity likes = Robolectric.buildActivity(UserLikesActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        LikedProductsFragment fragment = (LikedProductsFragment) likes.getFragment2();
        // Waits until two liked items have loaded; the first one must be product 103.
        TestServer.waitFor(() -> fragment.getAdapter() != null && fragment.getAdapter().getItemsCount() == 2);
        assertEquals(103, ((ProductEntity) fragment.getAdapter().getItems().get(0)).getId());
    }

    @Test
    public void coverPictureUploadReachesServer() throws Exception {
        signIn();
        Robolectric.buildActivity(MainActivity.class).create();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.newIntent(RuntimeEnvironment.getApplication(), "testuser", null)).setup().get();
        // The cover button opens a chooser dialog; its negative button is the gallery path, and
        // the camera test uses the positive one.
        profile.findViewById(R.id.editCoverButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestServer.waitFor(() -> true);
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;

        // A real 300 by 200 PNG is written to the cache directory so the upload has a decodable
        // image file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file is returned to the profile as the gallery result.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload is done once the user's cover URL points under "/img/upload-"; the server's
        // copy of the user must then show the same path.
        TestServer.waitFor(() -> FlayrUser.getInstance().getUserEntity().getCoverPicture().getUrl().contains("/img/upload-"));
        assertTrue(api("GET", "/user").contains("/img/upload-"));
    }

    /** Answers the media scan that starting the camera asks for (below target 30) with the file itself. */
    static void answerMediaScans() {
        // call answers with a Bundle whose EXTRA_STREAM is a file Uri built from the path
        // argument; the other methods return null or 0.
        ContentProvider media = new ContentProvider() {
            public boolean onCreate() { return true; }
            public Bundle call(String method, String path, Bundle extras) {
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                return out;
            }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // attachInfo gives the provider its authority, and registering it makes the content
        // resolver send MediaStore calls to it.
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    @Test
    public void cameraCoverIsUploadedWhenTheProfileWasRecreatedDuringTheShot() throws Exception {
        signIn();
        // The media provider must be registered before the camera starts.
        answerMediaScans();
        Robolectric.buildActivity(MainActivity.class).create();
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.newIntent(RuntimeEnvironment.getApplication(), "testuser", null)).setup();
        controller.get().findViewById(R.id.editCoverButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> true);
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // The camera intent carries the output Uri; the test writes a JPEG to its path in place of
        // a camera.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Recreating the activity simulates it being destroyed while the camera runs, so the new
        // instance must still know where the shot was written.
        ProfileActivity profile = controller.recreate().get();
        // The result goes straight to the new instance with request code 9971 and no data intent,
        // because a camera that writes to EXTRA_OUTPUT returns no data.
        profile.onActivityResult(9971, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> FlayrUser.getInstance().getUserEntity().getCoverPicture().getUrl().contains("/img/upload-"));
    }

    /** Taps the save action of the toolbar, as settings_activity_actions shows it. */
    static void clickSave(Activity activity) {
        TestServer.waitFor(() -> true);
        ((BaseActivity) activity).getToolbar().getMenu().findItem(R.id.action_save).getActionView()
                .findViewById(R.id.settingsWrapper).performClick();
    }

    /** The badge the account menu draws on the row for a menu entry, or null when hidden. */
    static String badge(MoreActivity more, int titleRes) {
        // The adapter's item ids are the rows' title string resource ids, which is why the loop
        // matches them against titleRes.
        MoreMenuAdapter adapter = more.adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemId(i) == titleRes) {
                // A fresh row is built for that position; if the badge layout is visible, its
                // number text is returned, otherwise null.
                View row = adapter.getView(i, null, new FrameLayout(more));
                return row.findViewById(R.id.badgeAvailableLayout).getVisibility() == View.VISIBLE
                        ? ((TextView) row.findViewById(R.id.badgeNumberTextView)).getText().toString() : null;
            }
        }
        // Null also when no row has that title.
        return null;
    }
}
