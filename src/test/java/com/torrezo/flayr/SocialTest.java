/*
 * Exercises friend suggestions, invitations, the ambassador screen and linked accounts, each test
 * signed in with ProfileTest.signIn against the test server. What an outside SDK would deliver
 * (Graph friends lists, share results, Google+ people) is handed straight to the app's own
 * listeners, and the outcome is checked through the server, via ProfileTest.api or the server's
 * invitation count. Native graphics mode at a fixed screen size lets two tests save screenshots
 * through AppStartTest.screenshot.
 */
package com.torrezo.flayr;

import static com.torrezo.flayr.ProfileTest.api;
import static com.torrezo.flayr.ProfileTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.share.Sharer;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.model.people.Person;
import com.privalio.adapter.FindFriendsAdapter;
import com.privalio.core.ApiConfig;
import com.privalio.entity.FindFriendsEntity;

import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Friends, invitations, the ambassador programme and linked accounts (jobs 32-36) against the
 * stand-in server, signed in as the test account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void followingASuggestedFriendIsStored() throws Exception {
        signIn();
        AddFriendsActivity hub = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        // Row 0 is the header with the invite actions, so a count above one means at least one
        // suggestion has loaded.
        TestServer.waitFor(() -> hub.friendAdapter.getCount() > 1);
        // The FrameLayout is only a parent for inflating the row; the row's follow button is
        // tapped directly.
        View row = hub.friendAdapter.getView(1, null, new FrameLayout(hub));
        assertEquals("hugo.b", ((TextView) row.findViewById(R.id.nameTextView)).getText().toString());
        row.findViewById(R.id.followButton).performClick();
        // The follow is confirmed by asking the server for user 1's following list, not by reading
        // the screen.
        TestServer.waitFor(() -> api("GET", "/following?user_id=1").contains("\"hugo.b\""));
    }

    @Test
    public void emailInviteOpensMailAndReachesServer() throws Exception {
        signIn();
        AddFriendsActivity hub = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        View header = hub.friendAdapter.getView(0, null, new FrameLayout(hub));
        header.findViewById(R.id.email_layout).performClick();
        Intent chooser = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("testuser ") && text.endsWith("https://www.flayr.com/user/testuser"));
        // The invitation is counted on the server against the signed-in account's email; exactly
        // one is expected.
        TestServer.waitFor(() -> server.server.invitations("test@example.com") == 1);
    }

    @Test
    public void facebookFriendsAreMatchedAndOneIsFollowed() throws Exception {
        signIn();
        AddFriendsFbActivity screen = Robolectric.buildActivity(AddFriendsFbActivity.class).setup().get();
        // What the Graph API's friends request hands the app: one friend on the app, one not.
        JSONArray friends = new JSONArray("[{\"id\":\"10001\",\"name\":\"Lena Marchal\"},{\"id\":\"555\",\"name\":\"Zoe Outside\"}]");
        // GraphResponse has no public constructor taking a JSON array, so one is built through
        // reflection around the same friends list.
        Constructor<GraphResponse> c = GraphResponse.class.getDeclaredConstructor(GraphRequest.class,
                HttpURLConnection.class, String.class, JSONArray.class);
        c.setAccessible(true);
        new FriendsFbResponseListener(screen).onCompleted(friends, c.newInstance(null, null, friends.toString(), friends));
        // Waits until the list holds more than two rows, the matching with the server having come
        // back.
        TestServer.waitFor(() -> screen.allAdapter.getCount() > 2);

        FindFriendsEntity lena = member(screen.allAdapter);
        // Of the two friends, only "10001" is expected to match an app user, and the server's id
        // for that user is 2.
        assertEquals(2, lena.getUserId());
        screen.onFollowClick(lena);
        TestServer.waitFor(() -> api("GET", "/following?user_id=1").contains("\"lena.m\""));

        // What the share dialog hands the app once the invitation is posted.
        new FacebookInviteCallback(screen).onSuccess(new Sharer.Result("post-1"));
        TestServer.waitFor(() -> server.server.invitations("test@example.com") == 1);
    }

    @Test
    public void googlePlusPeopleAreMatchedWithServerUsers() throws Exception {
        signIn();
        String picture = ApiConfig.BASE_URL + "/img/gp.png";
        // The Google+ People class used here takes its account and contacts from this call; the
        // finally block empties it so later tests find no account.
        People.setAccount(new Person("999", "Test User", picture, true), Arrays.asList(
                new Person("20001", "Hugo Bernard", picture, true), new Person("777", "Ann Other", picture, true)));
        try {
            AddFriendsGpActivity screen = Robolectric.buildActivity(AddFriendsGpActivity.class).setup().get();
            // What the Google+ service reports once the client is connected.
            screen.onConnected(null);
            TestServer.waitFor(() -> screen.adapter.getCount() > 2);
            assertEquals(3, member(screen.adapter).getUserId());
        } finally {
            People.setAccount(null, Collections.emptyList());
        }
    }

    /** The one row of a friends list that is a user of the app. */
    static FindFriendsEntity member(FindFriendsAdapter adapter) {
        // Keeps the last matching row, so with several app users the last one is returned; it
        // stays null if no row is a member.
        FindFriendsEntity member = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof FindFriendsEntity && ((FindFriendsEntity) item).isOnFlayr()) {
                member = (FindFriendsEntity) item;
            }
        }
        return member;
    }

    @Test
    public void ambassadorScreenShowsServerCode() throws Exception {
        signIn();
        AmbassadorActivity screen = Robolectric.buildActivity(AmbassadorActivity.class).setup().get();
        // The code button is read only after the ambassador status has come back from the server.
        TestServer.waitFor(() -> screen.ambassadorStatus != null);
        assertEquals("TESTUSER1", screen.mCodeButton.getText().toString());
        assertTrue(screen.mCodeButton.isEnabled());
        AppStartTest.screenshot(screen, "ambassador.png");
    }

    @Test
    public void linkingThenUnlinkingInstagramReachesServer() throws Exception {
        signIn();
        SocialNetworksActivity screen = Robolectric.buildActivity(SocialNetworksActivity.class).setup().get();
        SwitchCompat instagram = screen.findViewById(R.id.instagramSwitch);
        // Turning the switch on starts the Instagram web sign-in for a result; the code handed
        // back stands for what that page would return.
        instagram.setChecked(true);
        Intent web = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RegisterInstagramWebView.class.getName(), web.getComponent().getClassName());
        shadowOf(screen).receiveResult(web, Activity.RESULT_OK,
                new Intent().putExtra("code", "abc").putExtra("url", "flayr://instagram?code=abc"));
        TestServer.waitFor(() -> api("GET", "/user").contains("\"instagram_linked\":true"));

        // The switch stays disabled while the link request runs; waiting for it to come back keeps
        // the screenshot and the unlink from starting early.
        TestServer.waitFor(instagram::isEnabled);
        AppStartTest.screenshot(screen, "social-networks.png");
        instagram.setChecked(false);
        // Turning the switch off asks for confirmation first; only the dialog's ok sends the
        // unlink.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestServer.waitFor(() -> api("GET", "/user").contains("\"instagram_linked\":false"));
    }
}
