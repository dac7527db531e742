/*
 * Robolectric tests of the home tabs, the discovery onboarding, the feed and look screens and the
 * product price filter, all against the TestServer rule. They run on a paused main looper, so the
 * shared await helper moves the looper clock on by 20 ms on each poll, letting Volley replies
 * delivered to the main thread run and views lay out. page waits until the pager has built a tab's
 * fragment and its view, cell scrolls a RecyclerView and lays it out at a fixed size until the
 * wanted holder exists, and titles reads item names from the adapter. Server state is checked
 * through separate refresh-only requests rather than the UI. DeepLinkTest and other tests reuse
 * these static helpers.
 */
package com.torrezo.flayr;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import com.privalio.adapter.FragmentListPagerAdapter2;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.core.AppPrefs;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.core.RequestManager;
import com.privalio.entity.AdEntity;
import com.privalio.entity.BoutiqueDiscoveryEntity;
import com.privalio.entity.BoutiqueEntity;
import com.privalio.entity.FeedEntity;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.fragment.base.BaseRecyclerViewListFragment;
import com.privalio.fragment.base.FilterFragment;
import com.privalio.fragment.dialog.AdInstagramDialog;
import com.privalio.fragment.discovery.DiscoveryFragment;
import com.privalio.fragment.discovery.SectionInstaflayrFragment;
import com.privalio.fragment.discovery.ThemeFeedsFragment;
import com.privalio.fragment.discovery.ThemeFragment2;
import com.privalio.fragment.discovery.ThemeProductsFragment;
import com.privalio.reponse.BoutiqueListResponse;
import com.privalio.reponse.InstaFlayrListResponse;
import com.privalio.reponse.LoginResponse;
import com.privalio.request.BoutiquesFollowedRequest;
import com.privalio.request.InstaflayrListRequest;
import com.privalio.request.authentication.EmailLoginRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen and discovery (jobs 2, 8-13): the themes and feeds of the home tabs, one feed's
 * products, liking a look, following boutiques in the onboarding and filtering a product list by
 * price, each against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
    /**
     * One test stops this server to make requests fail.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void homeListsSeededThemesAndFeeds() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.notNowButton).performClick();
        // The guest choice must finish before home is built again, so the tabs load with the token
        // it saved.
        TestServer.waitFor(() -> login.isFinishing());

        // The first home only opened the login screen; this one loads the tabs.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs);
        // Tabs come from the server, so they appear only after its reply.
        TestServer.waitFor(() -> tabs.getTabCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("Featured", "Shop Instagram", "Magazine", "Top products"), titles);
        // Tab 2, "Magazine", lists the feeds.
        ThemeFeedsFragment feeds = page(home, 2);
        assertTitles(Arrays.asList("Red is back", "City sneakers"), feeds);
        // The server names a feed's text colour: "City sneakers" is drawn black on its light cover.
        assertEquals(Color.BLACK, ((TextView) cell(feeds, 1).findViewById(R.id.label01TextView)).getCurrentTextColor());
        // The first feed keeps the white text, so the colour comes from each feed rather than the
        // whole list.
        assertEquals(Color.WHITE, ((TextView) cell(feeds, 0).findViewById(R.id.label01TextView)).getCurrentTextColor());
    }

    @Test
    public void sectionSpinnerShowsBoutiquesByFamily() {
        MainActivity home = signedInHome();
        TabLayout tabs = home.findViewById(R.id.tabs);
        // Four tabs first; choosing spinner entry 1 rebuilds them as three family tabs, from
        // "Fashion" to "Kids".
        await(() -> tabs.getTabCount() == 4);
        ((Spinner) home.findViewById(R.id.sectionSpinner)).setSelection(1);
        await(() -> tabs.getTabCount() == 3 && "Fashion".equals(tabs.getTabAt(0).getText().toString()));
        assertEquals("Kids", tabs.getTabAt(2).getText().toString());
        assertTitles(Arrays.asList("Atelier Nord", "Maison Lune", "Le Sac Bleu"), page(home, 0));
        // The follow toggle is hidden in this list.
        assertEquals(View.GONE, cell(page(home, 0), 0).findViewById(R.id.followToggleButton).getVisibility());
    }

    @Test
    public void openingAFeedShowsItsProducts() {
        MainActivity home = signedInHome();
        ThemeFeedsFragment feeds = page(home, 2);
        assertTitles(Arrays.asList("Red is back", "City sneakers"), feeds);
        cell(feeds, 0).findViewById(R.id.card_view).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedActivity.class.getName(), intent.getComponent().getClassName());

        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, intent).setup().get();
        // The feed screen's list fragment, which lists that feed's products.
        ThemeFragment2 products = (ThemeFragment2) feed.getFragment2();
        assertTitles(Arrays.asList("Red linen dress", "Red ankle boots", "Pink silk blouse"), products);
        // The short page tells the activity it changed; that must not reload the list again and again.
        AtomicInteger reloads = new AtomicInteger();
        // Counts only feed requests that finish after this point; the list already loaded above is
        // not counted.
        RequestManager.getInstance().getRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().contains("theme_id=31")) {
                reloads.incrementAndGet();
            }
        });
        // About 20 rounds, each of 20 ms real time for Volley's threads and 50 ms of looper time,
        // so any reload loop would have shown up; zero reloads are expected.
        for (int i = 0; i < 20; i++) {
            sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(0, reloads.get());
    }

    @Test
    @Config(shadows = NotificationsTest.PlayServicesPresent.class)
    public void signedInHomeOffersInstagramUntilTurnedDown() {
        // The NotificationsTest shadow is applied so Play Services counts as present and home can
        // register for push.
        signIn();
        // Puts one item in the cart through the API before home starts, so the badge has a cart
        // count to add.
        ProfileTest.api("POST", "/marketplace/add-to-cart?id_product=103&attributes%5B1%5D=101&quantity=1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge sums the cart (1 item) and the unread notifications (2); home registers for push.
        TextView badge = home.findViewById(R.id.notifCountText);
        // "3" is 1 cart item plus 2 unread notifications.
        await(() -> "3".equals(badge.getText().toString()) && FlayrUser.getInstance().isRegisteredToGCM());
        assertEquals(1, AppPrefs.getCartCount(home));
        // A signed-in user who should still see the Instagram ad gets it under the "dialog" tag.
        await(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        AdInstagramDialog ad = (AdInstagramDialog) home.getSupportFragmentManager().findFragmentByTag("dialog");
        // Cancelling removes the dialog and clears the user's flag, so the ad is not offered
        // again.
        ad.getDialog().findViewById(R.id.cancel).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertFalse(FlayrUser.getInstance().isShouldSeeInstagramAd());
    }

    @Test
    public void ratePromptShowsOnceItsDateHasPassed() {
        signIn();
        // Keeps the Instagram ad from showing on these homes.
        FlayrUser.getInstance().setShouldSeeInstagramAd(false);
        // One hour (3 600 000 ms) in the future, so this home must not show the prompt; it is
        // found by its needWork view among all shown dialogs.
        AppPrefs.setRatePromptDate(RuntimeEnvironment.getApplication(), new Date(System.currentTimeMillis() + 3600000L));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(R.id.needWork) != null));

        // One second in the past, so the next home shows the prompt.
        AppPrefs.setRatePromptDate(RuntimeEnvironment.getApplication(), new Date(System.currentTimeMillis() - 1000L));
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Do you like Flayr?", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        prompt.findViewById(R.id.skip).performClick();
        // Skipping stores 0 as the prompt date.
        assertEquals(0, AppPrefs.getRatePromptDate(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void likingALookChangesItOnTheServer() {
        MainActivity home = signedInHome();
        // Tab 1, "Shop Instagram", lists the looks.
        SectionInstaflayrFragment looks = page(home, 1);
        assertTitles(Arrays.asList("Beach day", "Office blue"), looks);
        // Cell 1, "Office blue", is look 602 on the server.
        assertFalse(isLikedOnServer(602));
        cell(looks, 1).findViewById(R.id.likeToggleButton).performClick();
        await(() -> isLikedOnServer(602));

        List<String> urls = new ArrayList<>();
        // Records the URL of every request that finishes from here on.
        RequestManager.getInstance().getRequestQueue().addRequestFinishedListener(request -> urls.add(request.getUrl()));
        looks.getView().findViewById(R.id.sortByButton).performClick();
        await(() -> looks.getFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment filter = (DialogFragment) looks.getFragmentManager().findFragmentByTag("dialog");
        // Picking men in the filter dialog must reload the looks with gender=male.
        filter.getDialog().findViewById(R.id.genderMan).performClick();
        await(() -> urls.stream().anyMatch(url -> url.contains("gender=male")));
    }

    @Test
    public void openingALookShowsItsProducts() {
        MainActivity home = signedInHome();
        SectionInstaflayrFragment looks = page(home, 1);
        assertTitles(Arrays.asList("Beach day", "Office blue"), looks);
        // Tapping the cell itself, not its like button, opens the look.
        cell(looks, 1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(InstaflayrlistActivity.class.getName(), intent.getComponent().getClassName());

        InstaflayrlistActivity look = Robolectric.buildActivity(InstaflayrlistActivity.class, intent).setup().get();
        // The look screen lists that look's products.
        assertTitles(Arrays.asList("Blue striped shirt", "Navy chino trousers"), (BaseRecyclerViewListFragment) look.getFragment2());
    }

    @Test
    public void followingABoutiqueInTheOnboardingSticks() {
        signIn();
        DiscoveryActivity activity = Robolectric.buildActivity(DiscoveryActivity.class).setup().get();
        // The onboarding lists five boutiques.
        DiscoveryFragment discovery = (DiscoveryFragment) activity.getFragment2();
        assertTitles(Arrays.asList("Atelier Nord", "Maison Lune", "Urban Step", "Petit Monde", "Le Sac Bleu"), discovery);
        Checkable toggle = cell(discovery, 1).findViewById(R.id.followToggleButton);
        ((View) toggle).performClick();
        // Read back from the server rather than the toggle; Atelier Nord is already followed
        // before the click.
        await(() -> followedBoutiques().contains("Maison Lune"));
        assertTrue(toggle.isChecked());
        assertEquals(Arrays.asList("Atelier Nord", "Maison Lune"), followedBoutiques());
    }

    @Test
    public void aFailedFollowOrUnfollowPutsTheToggleBack() {
        signIn();
        DiscoveryActivity activity = Robolectric.buildActivity(DiscoveryActivity.class).setup().get();
        DiscoveryFragment discovery = (DiscoveryFragment) activity.getFragment2();
        assertTitles(Arrays.asList("Atelier Nord", "Maison Lune", "Urban Step", "Petit Monde", "Le Sac Bleu"), discovery);
        cell(discovery, 1).findViewById(R.id.followToggleButton).performClick();
        await(() -> followedBoutiques().contains("Maison Lune"));
        assertTrue(((Checkable) cell(discovery, 1).findViewById(R.id.followToggleButton)).isChecked());

        // With the server stopped, both clicks below fail; the listener counts finished /boutique/
        // requests, failures included.
        server.server.stop();
        AtomicInteger failed = new AtomicInteger();
        RequestManager.getInstance().getRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().contains("/boutique/")) {
                failed.incrementAndGet();
            }
        });
        // Cell 1 is followed, so this unfollow fails and the toggle must end checked; cell 2 is
        // not, so its follow fails and it must end unchecked.
        cell(discovery, 1).findViewById(R.id.followToggleButton).performClick();
        cell(discovery, 2).findViewById(R.id.followToggleButton).performClick();
        await(() -> failed.get() == 2);
        assertTrue(((Checkable) cell(discovery, 1).findViewById(R.id.followToggleButton)).isChecked());
        assertFalse(((Checkable) cell(discovery, 2).findViewById(R.id.followToggleButton)).isChecked());
    }

    @Test
    public void priceFilterNarrowsTheProductList() {
        MainActivity home = signedInHome();
        // Tab 0, "Featured", starts with all eight products.
        ThemeProductsFragment featured = page(home, 0);
        assertTitles(Arrays.asList("Red linen dress", "Blue striped shirt", "White city sneakers", "Pink silk blouse",
                "Beige trench coat", "Kids rainbow sweater", "Black wrap dress", "Green running shoes"), featured);
        View fab = featured.getView().findViewById(R.id.sortByButton);
        // The filter button is awaited until it becomes visible before it is clicked.
        await(() -> fab.getVisibility() == View.VISIBLE);
        fab.performClick();
        await(() -> featured.getFragmentManager().findFragmentByTag("dialog") != null);
        FilterFragment filter = (FilterFragment) featured.getFragmentManager().findFragmentByTag("dialog");
        RangeBar prices = filter.getDialog().findViewById(R.id.priceRangeBar);
        // Sets both thumbs by tick index; the validate click then reloads the list with the chosen
        // bounds.
        prices.setThumbIndices(1, 4);
        filter.getDialog().findViewById(R.id.validateButton).performClick();
        // From 100 EUR up, newest first: what the server answers for filter_on_price_min=10000.
        assertTitles(Arrays.asList("Green running shoes", "Beige trench coat", "Black wrap dress"), featured);
    }

    /** Signs the test account in the way LoginEmailActivity's callback does. */
    static void signIn() {
        // The listener only stores the reply; the saves below happen on the test thread after the
        // wait.
        AtomicReference<LoginResponse> answer = new AtomicReference<>();
        new EmailLoginRequest("test@example.com", "secret", (response, cached) -> answer.set(response), null).execute();
        TestServer.waitFor(() -> answer.get() != null);
        OAuth.getInstance().save(answer.get().getOauthData(), RuntimeEnvironment.getApplication());
        FlayrUser.getInstance().setFromLoginResponse(answer.get());
        // Unlike the CoreTest helper, this also calls save on the user with the application.
        FlayrUser.getInstance().save(RuntimeEnvironment.getApplication());
    }

    /**
     * Home is built only after sign-in, so it starts with the user already set.
     */
    static MainActivity signedInHome() {
        signIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns true so it can be called inside boolean lambdas; an interruption fails the test as
     * an AssertionError.
     */
    static boolean sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return true;
    }

    /** Lets Volley answer and the views lay out (the paused looper's clock moves on). */
    static void await(BooleanSupplier condition) {
        // Each poll moves the paused main looper on by 20 ms before the check, so posted work and
        // Volley deliveries run between checks.
        TestServer.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The home tab page at the given index, once the pager has made its view. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainActivity home, int tab) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        // Checked in this order so a missing adapter page or fragment ends the check before
        // getView is called on null.
        await(() -> pager.getAdapter().getCount() > tab && ((FragmentListPagerAdapter2) pager.getAdapter()).getFragment(tab) != null
                && ((FragmentListPagerAdapter2) pager.getAdapter()).getFragment(tab).getView() != null);
        // The cast is unchecked: asking for the wrong fragment type fails at the caller with a
        // ClassCastException.
        return (T) ((FragmentListPagerAdapter2) pager.getAdapter()).getFragment(tab);
    }

    /** Waits until the list shows the expected titles (a cached page may come first). */
    static void assertTitles(List<String> expected, BaseRecyclerViewListFragment fragment) {
        // If waiting ends in an AssertionError, the second assert reports expected against actual
        // titles instead of a bare timeout.
        try {
            await(() -> expected.equals(titles(fragment)));
        } catch (AssertionError e) {
            assertEquals(expected, titles(fragment));
        }
    }

    /** The view of the given item (headers skipped), scrolled into view. */
    static View cell(BaseRecyclerViewListFragment fragment, int index) {
        RecyclerView list = fragment.getRecyclerView();
        HeaderRecyclerViewAdapter adapter = (HeaderRecyclerViewAdapter) fragment.getAdapter();
        // Item count minus content count is the number of headers; with one header, index 0 is
        // adapter position 1.
        int position = adapter.getItemCount() - adapter.getItemsCount() + index;
        list.scrollToPosition(position);
        await(() -> {
            // 720 by 1280 px is the 360 by 640 dp screen of the class's Config at xhdpi (2 px per
            // dp); without a layout no holder is bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(BaseRecyclerViewListFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((HeaderRecyclerViewAdapter) fragment.getAdapter()).getItems()) {
            // Ads are skipped, so indexes into titles match content items only.
            if (item instanceof AdEntity) {
                continue;
            }
            // Any item that is not one of the first four types is cast to BoutiqueDiscoveryEntity,
            // so an unknown type throws a ClassCastException.
            titles.add(item instanceof ProductEntity ? ((ProductEntity) item).getName()
                    : item instanceof FeedEntity ? ((FeedEntity) item).getTitle()
                    : item instanceof InstaFlayrListEntity ? ((InstaFlayrListEntity) item).getTitle()
                    : item instanceof BoutiqueEntity ? ((BoutiqueEntity) item).getName()
                    : ((BoutiqueDiscoveryEntity) item).getName());
        }
        return titles;
    }

    static boolean isLikedOnServer(int lookId) {
        AtomicReference<InstaFlayrListResponse> answer = new AtomicReference<>();
        InstaflayrListRequest request = new InstaflayrListRequest(-1, false, null, (response, cached) -> answer.set(response), null);
        // Refresh-only, so the like state read here comes from the server's reply and not from a
        // cached page.
        request.setRefreshOnly(true);
        request.execute();
        TestServer.waitFor(() -> answer.get() != null);
        for (InstaFlayrListEntity look : answer.get().getItems()) {
            if (look.getId() == lookId) {
                return look.getProperties().isFlayred();
            }
        }
        // A look missing from the list counts as not liked.
        return false;
    }

    static List<String> followedBoutiques() {
        AtomicReference<BoutiqueListResponse> answer = new AtomicReference<>();
        // Asks for the boutiques followed by the signed-in user, so signIn must have run first.
        BoutiquesFollowedRequest request = new BoutiquesFollowedRequest(FlayrUser.getInstance().getUser().getId(), (response, cached) -> answer.set(response), null);
        request.setRefreshOnly(true);
        request.execute();
        TestServer.waitFor(() -> answer.get() != null);
        List<String> names = new ArrayList<>();
        for (BoutiqueEntity boutique : answer.get().getItems()) {
            names.add(boutique.getName());
        }
        // Names come back in the server's order, which the follow test compares against.
        return names;
    }
}
