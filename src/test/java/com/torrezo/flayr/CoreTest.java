/*
 * Robolectric tests of the app's OAuth token handling, run against the TestServer rule. Each test
 * starts signed out, then either continues as a guest or signs in, tells the server to expire its
 * tokens and sends UserEntityRequests. The listeners only append to the answers and errors lists,
 * so the tests poll those lists with TestServer.waitFor instead of assuming when Volley replies.
 * The last test calls ApiConfig.buildUrl directly and needs no server.
 */
package com.torrezo.flayr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.VolleyError;
import com.privalio.core.ApiConfig;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.reponse.UserEntityResponse;
import com.privalio.request.UserEntityRequest;
import com.privalio.request.authentication.EmailLoginRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The token flow every request rests on: the guest token, the single refresh of an expired
 * token with the parked requests sent again, a failed refresh, and how request URLs are built.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * A new server runs for each test; the tests reach its server field to expire tokens.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Instance fields, so JUnit's new instance per test starts them empty; fetchUser's listeners
     * fill them in the order the replies arrive.
     */
    private final List<UserEntityResponse> answers = new ArrayList<>();
    private final List<VolleyError> errors = new ArrayList<>();

    @Before
    public void signedOut() {
        // Nulls the static singleton field so a user signed in by an earlier test in the same JVM
        // is not carried over; OAuth is cleared through its own reset.
        ReflectionHelpers.setStaticField(FlayrUser.class, "instance", null);
        OAuth.getInstance().reset();
        // Butterknife's debouncer disables clicks after one click until a posted task turns them
        // back on, and that task may not have run in an earlier test; without this the
        // notNowButton click could be swallowed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Signs test@example.com in the way the email sign-in screen's callback does. */
    private void signIn() {
        // Saving the token before setting the user matters for the wait below: isLoggedIn only
        // turns true once the token a later request needs is already stored. No error listener is
        // given.
        new EmailLoginRequest("test@example.com", "secret", (response, cached) -> {
            OAuth.getInstance().save(response.getOauthData(), RuntimeEnvironment.getApplication());
            FlayrUser.getInstance().setFromLoginResponse(response);
        }, null).execute();
        TestServer.waitFor(() -> FlayrUser.getInstance().isLoggedIn());
    }

    private void fetchUser(int id) {
        // Each call queues one request; a success adds the response to answers, a failure adds the
        // VolleyError to errors.
        new UserEntityRequest(id, (response, cached) -> answers.add(response), errors::add).execute();
    }

    @Test
    public void guestStartGetsATokenThatRequestsCarry() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A signed-out MainActivity starts LoginActivity; its intent is taken from the shadow and
        // built here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Skipping sign-in must still leave a token that fetchUser below can use.
        login.findViewById(R.id.notNowButton).performClick();
        TestServer.waitFor(() -> login.isFinishing());
        assertFalse(FlayrUser.getInstance().isLoggedIn());

        fetchUser(2);
        TestServer.waitFor(() -> answers.size() == 1);
        assertTrue(answers.get(0).isSuccess());
        assertEquals("lena.m", answers.get(0).getUsername());

        // After the token's lifetime the guest still gets answers.
        server.server.expireTokens();
        // This request meets an expired guest token and must still succeed, so the renewal happens
        // without the caller seeing an error.
        fetchUser(3);
        TestServer.waitFor(() -> answers.size() == 2);
        assertTrue(answers.get(1).isSuccess());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndParkedRequestsAreSentAgain() {
        signIn();
        // Kept so the test can show the token was replaced.
        String expired = OAuth.getInstance().getOAuthToken();
        server.server.expireTokens();
        // Both requests are sent back to back and both meet the expired token; two answers, no
        // error, a new token and a cleared refreshing flag show that they waited on the refresh
        // instead of failing.
        fetchUser(2);
        fetchUser(3);
        TestServer.waitFor(() -> answers.size() == 2);
        assertTrue(answers.get(0).isSuccess() && answers.get(1).isSuccess());
        assertTrue(errors.isEmpty());
        assertNotEquals(expired, OAuth.getInstance().getOAuthToken());
        assertFalse(OAuth.getInstance().isRefreshing());
        assertTrue(FlayrUser.getInstance().isLoggedIn());
    }

    @Test
    public void failedRefreshReachesTheErrorListener() {
        signIn();
        server.server.expireTokens();
        // The server rejects this refresh token, so the refresh fails.
        OAuth.getInstance().setRefreshToken("revoked");
        fetchUser(2);
        TestServer.waitFor(() -> errors.size() == 1);
        assertEquals("Oauth refresh failed", errors.get(0).getMessage());
        assertTrue(answers.isEmpty());
        // The flag must be cleared after a failure too, or later requests could be left waiting on
        // a refresh that never ends.
        assertFalse(OAuth.getInstance().isRefreshing());
    }

    @Test
    public void aGuestTokenTheServerDoesNotKnowReachesTheErrorListener() {
        // Sets the private token field directly; with no signed-in user and a token the server
        // does not know, the request must end in exactly one error and no answer.
        ReflectionHelpers.setField(OAuth.getInstance(), "mOAuthToken", "unknown");
        assertFalse(FlayrUser.getInstance().isLoggedIn());
        fetchUser(2);
        TestServer.waitFor(() -> errors.size() == 1);
        assertTrue(answers.isEmpty());
    }

    @Test
    public void buildUrlPrefixesPathsAndKeepsAbsoluteUrls() {
        // A path gets BASE_URL in front whether or not it starts with a slash: "feeds" and
        // "/feeds" both give BASE_URL + "/feeds".
        assertEquals(ApiConfig.BASE_URL + "/feeds", ApiConfig.buildUrl("/feeds"));
        assertEquals(ApiConfig.BASE_URL + "/feeds", ApiConfig.buildUrl("feeds"));
        // An absolute URL, query string included, is returned unchanged.
        assertEquals("https://example.org/a?b=1", ApiConfig.buildUrl("https://example.org/a?b=1"));
        // With false the base is not added and "/feeds" comes back as given.
        assertEquals("/feeds", ApiConfig.buildUrl("/feeds", false));
    }
}
