/*
 * Robolectric tests of search, run mostly as a guest from the home screen. A query is sent to
 * MainActivity as an ACTION_SEARCH intent, and the test builds the SearchResultActivity it starts
 * and reads the names in its list. Other tests open the search hub's pager tabs, query the
 * suggestion provider through the content resolver, or parse a filter with Gson under a Turkish
 * locale. Waiting is done with pump, which advances the main looper's clock on each check, because
 * layout, menus and fragments need looper time as well as server replies.
 */
package com.torrezo.flayr;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privalio.adapter.SearchPagerAdapter;
import com.privalio.core.SearchSuggestionProvider;
import com.privalio.entity.BoutiqueEntity;
import com.privalio.entity.CategoryEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.ProductSearchEntity;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.base.BaseRecyclerViewListFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Search from the home screen: text search of products, boutiques and users, the search hub's
 * category tab leading to a search inside a category, and the saved-search suggestions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    /**
     * A new server for each test, so saved queries and results start fresh.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void queryListsMatchingProductsBoutiquesAndUsers() {
        ActivityController<MainActivity> home = openHome();
        // A null type searches products, and the brand and user extras search boutiques and users;
        // product names are sorted so their order is not part of the check.
        assertEquals(Arrays.asList("Black wrap dress", "Red linen dress"), sorted(names(search(home, null, "dress"))));
        assertEquals(Arrays.asList("Atelier Nord"), names(search(home, SearchSuggestionProvider.EXTRA_SEARCH_BRAND, "nord")));
        assertEquals(Arrays.asList("lena.m"), names(search(home, SearchSuggestionProvider.EXTRA_SEARCH_USER, "lena")));
    }

    @Test
    public void hubCategoryListsItsProductsAndABlankQueryIsNotSent() {
        MainActivity home = openHome().get();
        // Opening the search view shows the hub before any query is typed.
        searchView(home).setIconified(false);
        assertEquals(View.VISIBLE, home.findViewById(R.id.searchHub).getVisibility());
        ViewPager pager = home.findViewById(R.id.searchPager);
        SearchPagerAdapter tabs = (SearchPagerAdapter) pager.getAdapter();
        // The pager creates its fragments lazily, so the test waits until tab 0 exists and then
        // until its list has loaded.
        pump(() -> tabs.getFragment(0) != null);
        BaseRecyclerViewListFragment categories = (BaseRecyclerViewListFragment) tabs.getFragment(0);
        pump(() -> categories.getAdapter().getItemsCount() > 0);
        CategoryEntity women = (CategoryEntity) categories.getAdapter().getItemAt(0);
        assertEquals("Women", women.getTitle());
        // Calling the item listener directly stands for tapping the first category.
        categories.getAdapter().getItemListener().onItemClick(0, women);

        Intent intent = shadowOf(home).getNextStartedActivity();
        SearchProductCategoryActivity activity = Robolectric.buildActivity(SearchProductCategoryActivity.class, intent).setup().get();
        BaseRecyclerViewListFragment list = (BaseRecyclerViewListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        pump(() -> list.getAdapter().getItemsCount() > 0);
        // Comparing sets checks which ten products appear, in any order.
        assertEquals(new HashSet<>(Arrays.asList("Red linen dress", "Black wrap dress", "Beige trench coat", "Yellow leather bag",
                "White city sneakers", "Red ankle boots", "Grey wool scarf", "Pink silk blouse", "Black leather belt",
                "Vintage round sunglasses")), new HashSet<>(names(list)));

        // A query of only spaces must not be sent: after the looper runs, the list still holds the
        // same 10 items.
        searchView(activity).setQuery("   ", true);
        pump(() -> true);
        assertEquals(10, list.getAdapter().getItemsCount());
        // A real query narrows the same list to the single matching product.
        searchView(activity).setQuery("boots", true);
        pump(() -> list.getAdapter().getItemsCount() == 1);
        assertEquals(Arrays.asList("Red ankle boots"), names(list));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hubPeopleRowsOpenTheUsersFollowingsAndFollowers() throws Exception {
        NotificationsTest.signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        searchView(home).setIconified(false);
        ViewPager pager = home.findViewById(R.id.searchPager);
        SearchPagerAdapter tabs = (SearchPagerAdapter) pager.getAdapter();
        // The people tab is the last page of the pager.
        int people = tabs.getCount() - 1;
        pager.setCurrentItem(people);
        pump(() -> tabs.getFragment(people) != null);
        RecyclerView rows = ((BaseRecyclerViewListFragment) tabs.getFragment(people)).getRecyclerView();
        // Waits until row 1 is laid out and its icon has loaded.
        pump(() -> rows.findViewHolderForAdapterPosition(1) != null
                && ((ImageView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(android.R.id.icon1)).getDrawable() != null);
        // One more second of looper time before the screenshot.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStartTest.screenshot(home, "search-people.png");
        // Tab 1 lists brands; the test waits for its first row's icon before the screenshot.
        pager.setCurrentItem(1);
        pump(() -> tabs.getFragment(1) != null);
        RecyclerView brands = ((BaseRecyclerViewListFragment) tabs.getFragment(1)).getRecyclerView();
        pump(() -> brands.findViewHolderForAdapterPosition(0) != null
                && ((ImageView) brands.findViewHolderForAdapterPosition(0).itemView.findViewById(android.R.id.icon1)).getDrawable() != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStartTest.screenshot(home, "search-brands.png");
        // Back on the people tab, rows 0 and 1 are titled Following and Followers, and each must
        // open a profile whose EXTRA_PAGE, keyed by the class name plus ".EXTRA_PAGE", matches the
        // row.
        pager.setCurrentItem(people);
        String[] titles = {"Following", "Followers"};
        ProfileActivity.UserProfilePage[] pages = {ProfileActivity.UserProfilePage.FOLLOWINGS, ProfileActivity.UserProfilePage.FOLLOWERS};
        for (int i = 0; i < titles.length; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            row.performClick();
            Intent profile = shadowOf(home).getNextStartedActivity();
            assertEquals(pages[i], profile.getSerializableExtra(ProfileActivity.class.getName() + ".EXTRA_PAGE"));
        }
    }

    @Test
    public void savedQueryIsSuggestedUntilHistoryIsCleared() {
        ActivityController<MainActivity> home = openHome();
        // A submitted search is saved, so later typing suggests it.
        search(home, null, "boots");
        pump(() -> suggestions("boo").contains("boots"));
        assertFalse(suggestions("boo").contains("dress"));
        // The first row's second line quotes the typed text in curly quotes and names products.
        assertTrue(suggestionLabel("boo").contains("\u201cboo\u201d") && suggestionLabel("boo").contains("products"));

        // A search intent carrying the history-delete extra asks for confirmation in a dialog, and
        // ok clears the saved queries.
        home.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.EXTRA_DATA_KEY, SearchSuggestionProvider.EXTRA_HISTORY_DELETE));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(suggestions("boo").contains("boots"));
    }

    /** Signs in as a guest ("not now" on the sign-in screen) and opens the home screen. */
    static ActivityController<MainActivity> openHome() {
        // Tapping "not now" finishes the sign-in screen; the test waits for that before opening
        // home.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.notNowButton).performClick();
        TestServer.waitFor(login::isFinishing);
        // The controller is returned rather than the activity, so callers can deliver new intents
        // with newIntent.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** What the home screen's search view sends for a typed query or a picked suggestion row; returns the results list. */
    static BaseRecyclerViewListFragment search(ActivityController<MainActivity> home, String type, String query) {
        // MainActivity forwards the query and type to the result screen it starts, which must be
        // SearchResultActivity.
        home.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query).putExtra(SearchManager.EXTRA_DATA_KEY, type));
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        BaseRecyclerViewListFragment list = (BaseRecyclerViewListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits until the list has items, so every query passed here must match something.
        pump(() -> list.getAdapter().getItemsCount() > 0);
        return list;
    }

    static List<String> names(BaseRecyclerViewListFragment list) {
        List<String> names = new ArrayList<>();
        for (Object item : list.getAdapter().getItems()) {
            // Products and boutiques give their name; any other item is cast to UserEntity and
            // gives its username, so an item of any other type throws ClassCastException.
            names.add(item instanceof ProductEntity ? ((ProductEntity) item).getName()
                    : item instanceof BoutiqueEntity ? ((BoutiqueEntity) item).getName() : ((UserEntity) item).getUsername());
        }
        return names;
    }

    static List<String> sorted(List<String> list) {
        // A null comparator sorts in natural order, in place, and returns the same list.
        list.sort(null);
        return list;
    }

    /** The queries of the suggestion rows the search view would show for the typed text. */
    static List<String> suggestions(String typed) {
        // Queries the provider as the search view does, with the typed text as the selection
        // argument.
        Uri uri = Uri.parse("content://com.privalio.SearchSuggestionProvider/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        List<String> queries = new ArrayList<>();
        try (Cursor cursor = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, " ?", new String[]{typed}, null)) {
            // Keeps the SUGGEST_COLUMN_QUERY value of each row, in cursor order.
            while (cursor.moveToNext()) {
                queries.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)));
            }
        }
        return queries;
    }

    /** The second line of the first suggestion row, the product search for the typed text. */
    static String suggestionLabel(String typed) {
        Uri uri = Uri.parse("content://com.privalio.SearchSuggestionProvider/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        try (Cursor cursor = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, " ?", new String[]{typed}, null)) {
            // Reads only the first row.
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2));
        }
    }

    static SearchView searchView(BaseActivity activity) {
        // A second of looper time lets the toolbar menu inflate before the search item is looked
        // up.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (SearchView) activity.getToolbar().getMenu().findItem(R.id.action_search).getActionView();
    }

    /** Runs the main looper, its clock included (layout, menus), until the condition holds. */
    static void pump(BooleanSupplier condition) {
        // Each check first advances the main looper clock by 50 ms and runs what became due.
        TestServer.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void aKidsFilterFromTheServerReadsUnderATurkishLocale() {
        Locale before = Locale.getDefault();
        // In a Turkish locale the case mapping of "i" differs, so "child" must still map to CHILD
        // when the default locale is tr-TR.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            ProductSearchEntity search = new Gson().fromJson("{\"filter_on_target\": [\"child\"]}", ProductSearchEntity.class);
            assertEquals(ProductSearchEntity.Target.CHILD, search.getFilterOnTarget()[0]);
        } finally {
            // Restores the default locale so later tests are not affected.
            Locale.setDefault(before);
        }
    }
}
