/*
 * Walks the app's first launch under Robolectric, on a fixed 360x640dp xhdpi screen against the
 * TestServer rule. Native graphics let the final screen be drawn to a real bitmap. Started
 * activities are only recorded, so the test builds each next one itself: MainActivity to capture
 * its sign-in intent, LoginActivity from that intent, then a new MainActivity once the guest token
 * exists.
 */
package com.torrezo.flayr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: FlayrApplication comes up and the launcher opens the home screen; without a session
 * the sign-in screen comes first, where "not now" gets a guest token from the server, and the
 * home screen then lists the seeded themes in its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void guestStartShowsHomeWithThemeTabs() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(home.get().getApplication() instanceof FlayrApplication);
        Intent login = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        loginActivity.findViewById(R.id.notNowButton).performClick();
        // Waiting for the token alone could read the result code before the sign-in screen has
        // finished, so both are polled.
        TestServer.waitFor(() -> OAuth.getInstance().hasAccessToken() && loginActivity.isFinishing());
        assertTrue(FlayrUser.getInstance().isConnected());
        assertEquals(Activity.RESULT_OK, shadowOf(loginActivity).getResultCode());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.mainFragment.isAdded());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tabs are filled only after the themes come back from the server, so the count is polled
        // instead of read once.
        TestServer.waitFor(() -> tabs.getTabCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainContent).getVisibility());
        screenshot(activity, "launcher.png");
    }

    /**
     * Draws the decor view into an ARGB_8888 bitmap of its current size and saves it as a PNG. The
     * folder comes from the screenshot.dir system property, or target/screenshots when unset, and
     * is created first. The window must be laid out, because a zero width or height makes
     * createBitmap throw.
     */
    static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), name);
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 is ignored; a false return from compress
            // fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
