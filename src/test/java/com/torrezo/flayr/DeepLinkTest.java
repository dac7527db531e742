/*
 * Robolectric tests that fire ACTION_VIEW intents at DeepLinkDispatcherActivity and check which
 * screens it starts, reading the shadow's record of started activities. Signed-in tests use
 * NotificationsTest.signIn; signed-out tests rely on the dispatcher getting an anonymous token
 * before it dispatches. Links that need a server lookup or a token are awaited with
 * TestServer.waitFor before their started intents are read. The last two tests drive
 * BlogActivity's WebViewClient directly and check what the WebView loads and what gets started.
 */
package com.torrezo.flayr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.webkit.WebView;

import com.facebook.FacebookActivity;
import com.privalio.core.ApiConfig;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.entity.LocaleISO3;
import com.privalio.fragment.discovery.InstaFlayrListFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Deep links (a web link of the app's site or a notification tap) open their screens through
 * DeepLinkDispatcherActivity; the blog screen shows the stand-in's magazine and routes its links.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Some tests read the server's base URL from it to build links to pages it serves.
     */
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void signedOut() {
        // Clears any user and tokens left by an earlier test in the same JVM, so each test starts
        // signed out.
        ReflectionHelpers.setStaticField(FlayrUser.class, "instance", null);
        OAuth.getInstance().reset();
    }

    /** Opens url as a tapped web link and returns the dispatcher. */
    private static DeepLinkDispatcherActivity open(String url) {
        // The same kind of intent the system sends when a web link is tapped.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setup runs create, start and resume, so a link that needs no server call is dispatched
        // before this returns.
        return Robolectric.buildActivity(DeepLinkDispatcherActivity.class, view).setup().get();
    }

    private static Intent next(Activity from, Class<?> type) {
        // Each call removes one started intent from the shadow, newest first; when nothing was
        // started, getComponent throws and the test fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void linksToProductProfileLookAccountsAndCartOpenThoseScreensAndAnUnknownOneGoesHome() {
        NotificationsTest.signIn();
        // Product links use the "produit-" path on the fr host.
        next(open("https://fr.flayr.com/produit-red-linen-dress-101"), ProductDetailActivity.class);
        Intent profile = next(open("https://fr.flayr.com/user/hugo.b"), ProfileActivity.class);
        // Building the profile screen from the dispatched intent checks that the intent carries
        // what ProfileActivity needs to set up.
        Robolectric.buildActivity(ProfileActivity.class, profile).setup();

        // A look's own address, as InstaFlayrListEntity.getUri builds it: the look over its owner's looks.
        DeepLinkDispatcherActivity look = open(ApiConfig.BASE_URL + "/looks/beach-day");
        // The look is looked up on the server first, so nothing is started until that reply
        // arrives.
        TestServer.waitFor(() -> shadowOf(look).peekNextStartedActivity() != null);
        // Newest first: the look was started after its owner's profile, so it is popped before
        // ProfileActivity.
        Intent shown = next(look, InstaflayrlistActivity.class);
        // The server's look for the beach-day slug has id 601, and it arrives as a parcelable
        // extra.
        assertEquals(601, ((InstaFlayrListEntity) shown.getParcelableExtra(InstaFlayrListFragment.EXTRA_INSTA_FLAYR_LIST)).getId());
        next(look, ProfileActivity.class);

        // The Facebook switch is turned on and Facebook's login starts.
        Intent networks = next(open("https://fr.flayr.com/account/social-networks/facebook"), SocialNetworksActivity.class);
        SocialNetworksActivity screen = Robolectric.buildActivity(SocialNetworksActivity.class, networks).setup().get();
        assertTrue(((SwitchCompat) screen.findViewById(R.id.facebookSwitch)).isChecked());
        // Facebook's login is started while the screen sets up, with no tap on the switch.
        assertEquals(FacebookActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // "panier" is the cart path.
        DeepLinkDispatcherActivity cart = open("https://fr.flayr.com/panier");
        // The cart opens over the "more" menu; the latest start comes first.
        next(cart, MarketplaceCartActivity.class);
        next(cart, MoreActivity.class);

        // A path that matches no screen falls back to MainActivity, and the dispatcher finishes
        // itself.
        DeepLinkDispatcherActivity unknown = open("https://fr.flayr.com/no/such/page");
        next(unknown, MainActivity.class);
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void aSignedOutUserGetsAnAnonymousTokenAndAccountPagesGoHome() {
        // Signed out: the dispatcher first fetches an anonymous token, so the product screen opens
        // only after isConnected turns true.
        DeepLinkDispatcherActivity product = open("https://fr.flayr.com/produit-red-linen-dress-101");
        TestServer.waitFor(() -> FlayrUser.getInstance().isConnected());
        assertTrue(OAuth.getInstance().hasAccessToken());
        next(product, ProductDetailActivity.class);

        // The cart needs an account, so a signed-out user is sent to MainActivity instead.
        next(open("https://fr.flayr.com/panier"), MainActivity.class);
    }

    @Test
    public void aLinkOfAnotherLocaleAsksBeforeSwitching() {
        NotificationsTest.signIn();
        // The www host belongs to a locale other than the signed-in account's, so a dialog asks
        // before switching.
        DeepLinkDispatcherActivity dispatcher = open("https://www.flayr.com/user/hugo.b");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming changes the user's locale on the server; the profile opens only once that
        // change is in place.
        dialog.findViewById(R.id.ok).performClick();
        TestServer.waitFor(() -> FlayrUser.getInstance().getUser().getLocale() == LocaleISO3.XXX);
        next(dispatcher, ProfileActivity.class);
    }

    @Test
    public void aSignedOutUserSwitchingToTheLinksLocaleStillGetsItsScreen() {
        DeepLinkDispatcherActivity dispatcher = open("https://www.flayr.com/user/hugo.b");
        // Signed out, the dialog appears only after a reply from the server, so it is awaited
        // instead of read at once.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        next(dispatcher, ProfileActivity.class);
    }

    @Test
    public void anAnnouncementLinkShowsItsPage() {
        NotificationsTest.signIn();
        // An announcement page served by the test server, URL-encoded as a single path segment
        // after /annonce/.
        String page = server.server.getBaseUrl() + "/announcement/summer-sale";
        Intent intent = next(open("https://fr.flayr.com/annonce/" + Uri.encode(page)), AnnouncementActivity.class);
        AnnouncementActivity announcement = Robolectric.buildActivity(AnnouncementActivity.class, intent).setup().get();
        // The WebView loads the decoded page URL exactly.
        assertEquals(page, shadowOf((WebView) announcement.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void blogOpensTheMagazineAndFollowsAnArticleLink() throws Exception {
        NotificationsTest.signIn();
        // newIntent with no article opens the magazine's home at BLOG_URL.
        BlogActivity blog = Robolectric.buildActivity(BlogActivity.class,
                BlogActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        WebView web = blog.findViewById(R.id.webView);
        String home = shadowOf(web).getLastLoadedUrl();
        assertEquals(BlogActivity.BLOG_URL, home);

        String page;
        // Reads the served magazine page over plain HTTP to find an article link that really
        // exists.
        try (InputStream in = new URL(home).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Matches a relative article link, such as href="/mag/some-title-12": /mag/, lower-case
        // words and hyphens, then a hyphen and digits.
        Matcher link = Pattern.compile("href=\"(/mag/[a-z-]+-\\d+)\"").matcher(page);
        assertTrue(link.find());
        // Resolves the relative path against the home URL's scheme and host.
        String article = Uri.parse(home).buildUpon().encodedPath(link.group(1)).build().toString();
        // true means the WebView does not load the article itself; a new BlogActivity is started
        // for it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, article));

        BlogActivity opened = Robolectric.buildActivity(BlogActivity.class, next(blog, BlogActivity.class)).setup().get();
        WebView articleWeb = opened.findViewById(R.id.webView);
        // The article screen adds ?is_mobile=1 to the link it was given and offers the fontSize
        // menu item.
        assertEquals(article + "?is_mobile=1", shadowOf(articleWeb).getLastLoadedUrl());
        assertTrue(shadowOf(opened).getOptionsMenu().findItem(R.id.fontSize) != null);
    }

    @Test
    public void blogLoadsListPagesInPlaceAndSendsOtherSitesToTheBrowser() {
        BlogActivity blog = Robolectric.buildActivity(BlogActivity.class,
                BlogActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        WebView web = blog.findViewById(R.id.webView);
        String second = BlogActivity.BLOG_URL + "/2";
        // A list page of the blog, such as BLOG_URL + "/2", loads in the same WebView and starts
        // no activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, second);
        assertEquals(second, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(blog).getNextStartedActivity());

        // A link to another site goes to InAppBrowserActivity, and the blog WebView stays on the
        // page it had.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/look");
        next(blog, InAppBrowserActivity.class);
        assertEquals(second, shadowOf(web).getLastLoadedUrl());
    }
}
