/*
 * Robolectric tests that sign in against the JUnit rule's test server and exercise notifications.
 * They cover the list reached from home through the More screen, the settings screen that
 * registers for push and stores a switched-off flag, push messages handled by the GCM listener
 * service, and a refreshed user carrying its unread count. The static helpers are shared: signIn
 * has to run before unread or api, because api sends whatever token OAuth holds. The @Before step
 * clears both the user singleton and OAuth, so every test starts signed out and signs in itself.
 */
package com.torrezo.flayr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.privalio.core.ApiConfig;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.entity.UserEntity;
import com.privalio.gcm.FlayrGcmListenerService;
import com.privalio.request.authentication.EmailLoginRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Notifications: the list from the "more" menu, the settings screen with push registration, and a
 * push message turned into a system notification whose tap opens its deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @Rule
    public TestServer server = new TestServer();

    /** The test machine has no Play Services; this one says they are there. */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesPresent {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            // Only the settings test installs this shadow through its @Config, so the other tests
            // run with Robolectric's default answer.
            return ConnectionResult.SUCCESS;
        }
    }

    @Before
    public void signedOut() {
        // The singleton's static field is nulled by reflection, so a user signed in by an earlier
        // test in the same sandbox is not seen here.
        ReflectionHelpers.setStaticField(FlayrUser.class, "instance", null);
        // OAuth is reset as well, so an api call made before signIn carries no token left over
        // from another test.
        OAuth.getInstance().reset();
    }

    /** Signs in as test@example.com the way the email sign-in screen's callback does. */
    static void signIn() {
        Context app = RuntimeEnvironment.getApplication();
        // A one-element array, because the callback lambda can only capture effectively final
        // locals but still has to flag completion.
        boolean[] done = {false};
        new EmailLoginRequest("test@example.com", "secret", (response, cached) -> {
            // The token is saved before the user, in the same order as the sign-in screen's
            // callback; api later reads the token back from OAuth.
            OAuth.getInstance().save(response.getOauthData(), app);
            FlayrUser.getInstance().setFromLoginResponse(response);
            FlayrUser.getInstance().save(app);
            done[0] = true;
        }, null).execute();
        // The request answers asynchronously and has a null error listener, so a failed sign-in
        // shows up only as done never turning true.
        TestServer.waitFor(() -> done[0]);
    }

    /** The signed-in user's unread notifications, as the server counts them. */
    static int unread() {
        String reply = api("/notifications/new-notification-number");
        // The greedy pattern keeps the digits after the last "number": key, so a body of
        // {"number":2} becomes "2" and parses to 2; if the key is missing, the whole body is left
        // in place and parseInt throws NumberFormatException.
        return Integer.parseInt(reply.replaceAll(".*\"number\":(\\d+).*", "$1"));
    }

    /** Calls the stand-in server as the signed-in user and returns the reply body. */
    static String api(String pathAndQuery) {
        try {
            // The URL is built from the app's own ApiConfig.BASE_URL, so this call goes to the
            // same server as the app's requests.
            HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.BASE_URL + pathAndQuery).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + OAuth.getInstance().getOAuthToken());
            // HttpURLConnection.getInputStream throws an IOException for error statuses, and
            // try-with-resources closes the stream after it is read.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // Any I/O failure or error status becomes an AssertionError, so the helpers can be
            // called from lambdas without a throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void listShowsServerNotificationsAndTappingOneOpensItsTarget() {
        signIn();
        // The account starts with two unread notifications; the wait further down checks that
        // opening the list brings the count to zero.
        assertEquals(2, unread());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.moreButton).performClick();
        // Home starts More for a result; this intent is kept so that More's result can be handed
        // back to home at the end.
        Intent toMore = shadowOf(home).getNextStartedActivityForResult().intent;
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, toMore).setup().get();
        // The row is chosen by passing the menu string's id as the item id; the view arguments are
        // null.
        more.onItemClick(null, null, 0, R.string.menu_notifications);
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), open.getComponent().getClassName());
        // Unread is already zero here, before the NotificationsActivity is built from the started
        // intent.
        TestServer.waitFor(() -> unread() == 0);

        NotificationsActivity list = Robolectric.buildActivity(NotificationsActivity.class, open).setup().get();
        ListView listView = list.findViewById(R.id.notifListView);
        // Four rows, two of them the unread ones from before; row 3 is the oldest and row 0 the
        // newest, which now reads as seen.
        TestServer.waitFor(() -> listView.getAdapter().getCount() == 4);
        assertEquals("Lena Marchal now follows you", list.adapter.getItem(0).getContent());
        assertTrue(list.adapter.getItem(0).isSeen());

        // The oldest one: Lena flayed a product; the product's screen opens in place of the list.
        listView.performItemClick(null, 3, 3);
        // The product row finishes the list rather than leaving it under the product screen.
        TestServer.waitFor(list::isFinishing);
        Intent product = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());

        // Lena follows me: her profile opens.
        NotificationsActivity again = Robolectric.buildActivity(NotificationsActivity.class, open).setup().get();
        TestServer.waitFor(() -> again.adapter.getCount() == 4);
        again.listView.performItemClick(null, 0, 0);
        TestServer.waitFor(again::isFinishing);
        ProfileActivity lena = Robolectric.buildActivity(ProfileActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        TextView name = lena.findViewById(R.id.nameTextView);
        TestServer.waitFor(() -> "Lena Marchal".equals(name.getText().toString()));

        // A collection comes back through More to home, which opens it.
        NotificationsActivity third = Robolectric.buildActivity(NotificationsActivity.class, open).setup().get();
        TestServer.waitFor(() -> third.adapter.getCount() == 4);
        third.listView.performItemClick(null, 2, 2);
        TestServer.waitFor(third::isFinishing);
        // Robolectric does not deliver results between activities, so the list's result is passed
        // to More by hand; More must then finish and return its own result.
        shadowOf(more).receiveResult(open, shadowOf(third).getResultCode(), shadowOf(third).getResultIntent());
        assertTrue(more.isFinishing());
        // Home receives More's result against the intent it used to start More, and opens the
        // collection from it.
        shadowOf(home).receiveResult(toMore, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        Intent collection = shadowOf(home).getNextStartedActivity();
        assertEquals(FlayrlistActivity.class.getName(), collection.getComponent().getClassName());
        assertEquals("Weekend looks", Robolectric.buildActivity(FlayrlistActivity.class, collection).setup().get().getTitleView().getText().toString());
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void settingsRegisterForPushAndStoreAFlagTurnedOff() {
        signIn();
        NotificationSettingsActivity settings = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        // Push registration runs asynchronously, so the test polls the flag on the user singleton
        // and then checks that a registration id was kept.
        TestServer.waitFor(() -> FlayrUser.getInstance().isRegisteredToGCM());
        assertFalse(GoogleCloudMessaging.REGISTERED.isEmpty());
        CheckBox social = settings.findViewById(R.id.checkBox1);
        // The social box turns checked only once the stored settings have loaded, so clicking
        // earlier would toggle the wrong state.
        TestServer.waitFor(social::isChecked);

        social.performClick();
        // Clicking the wrapper is what closes the screen; the setting is then read back from the
        // server to see that social was stored as false.
        settings.findViewById(R.id.settingsWrapper).performClick();
        TestServer.waitFor(settings::isFinishing);
        assertTrue(FlayrUser.getInstance().isShouldSeeMainTuto());
        assertTrue(api("/notifications/settings").contains("\"social\":false"));
    }

    @Test
    public void pushPostsANotificationWhoseTapOpensItsDeepLink() {
        signIn();
        // The extras follow a push's data bundle; the sender image points at the test server so
        // that the large icon can be fetched.
        Intent push = new Intent().putExtra("from", "YOUR_GCM_SENDER_ID").putExtra("id", "901")
                .putExtra("message", "Lena Marchal now follows you").putExtra("sender_name", "Lena Marchal")
                .putExtra("sender_img", server.server.getBaseUrl() + "/img/user-lena.png")
                .putExtra("deep_link", "https://fr.flayr.com/user/lena.m");
        // startCommand(0, 1) passes flags 0 and start id 1 and hands the push intent to the
        // service.
        Robolectric.buildService(FlayrGcmListenerService.class, push).create().startCommand(0, 1);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        TestServer.waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Lena Marchal now follows you", posted.extras.getString(Notification.EXTRA_TEXT));
        // The title is some prefix followed by " : " and the sender name.
        assertTrue(posted.extras.getString(Notification.EXTRA_TITLE).endsWith(" : Lena Marchal"));
        assertNotNull(posted.getLargeIcon());

        // getSavedIntent returns the intent wrapped in the notification's PendingIntent, which is
        // what a tap would launch.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        DeepLinkDispatcherActivity dispatcher = Robolectric.buildActivity(DeepLinkDispatcherActivity.class, tap).setup().get();
        Intent profile = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Opening the deep link marks one of the two unread notifications as read, so the count
        // goes from 2 to 1.
        TestServer.waitFor(() -> unread() == 1);
    }

    @Test
    public void aRefreshedUserBringsItsUnreadNotificationCount() {
        signIn();
        // Gson fills only unread_notifications_number; every other field of the entity keeps its
        // default.
        UserEntity fresh = new Gson().fromJson("{\"unread_notifications_number\": 7}", UserEntity.class);
        FlayrUser.getInstance().update(fresh);
        assertEquals(7, FlayrUser.getInstance().getUser().getUnreadNotificationsNumber());
    }

    @Test
    public void anEarlierPushKeepsItsOwnTap() {
        signIn();
        // Two pushes with no id extra, each message text equal to the user name in its link.
        for (String who : new String[] {"lena.m", "tom.b"}) {
            Intent push = new Intent().putExtra("from", "YOUR_GCM_SENDER_ID").putExtra("message", who)
                    .putExtra("deep_link", "https://fr.flayr.com/user/" + who);
            Robolectric.buildService(FlayrGcmListenerService.class, push).create().startCommand(0, 1);
        }
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        TestServer.waitFor(() -> shadowOf(manager).getAllNotifications().size() == 2);
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            // Because the message equals the name, each notification's text tells which deep link
            // its own tap must carry.
            String who = posted.extras.getString(Notification.EXTRA_TEXT);
            assertFalse(shadowOf(posted.contentIntent).isCanceled());
            assertEquals("https://fr.flayr.com/user/" + who, shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("deep_link"));
        }
    }
}
