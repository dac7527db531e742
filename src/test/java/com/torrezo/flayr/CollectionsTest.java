/*
 * Runs collection, contributor and opinion screens against TestServer as the signed-in test user.
 * The @Before step resets the user and OAuth singletons and logs in through EmailLoginRequest, so
 * each test starts from the same session. Screens are built with Robolectric and driven by clicks,
 * menu items and synthetic touch swipes. frames lets the paused main looper run layout and
 * animations, and waitFor polls for asynchronous answers. Results are then checked by asking the
 * server again through fetch, which runs the app's own request classes, rather than relying only
 * on what the screens show.
 */
package com.torrezo.flayr;

import static android.os.Looper.getMainLooper;
import static com.torrezo.flayr.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.ProductOpinionEntity;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.base.BaseRecyclerViewListFragment;
import com.privalio.fragment.opinion.OpinionSwipeFragment;
import com.privalio.fragment.profile.CollectionsFragment;
import com.privalio.reponse.CollectionDetailResponse;
import com.privalio.reponse.CollectionListResponse;
import com.privalio.reponse.ProductListResponse;
import com.privalio.reponse.ProductOpinionListResponse;
import com.privalio.reponse.UserListResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.CollectionContributorsRequest;
import com.privalio.request.CollectionListRequest;
import com.privalio.request.CollectionRequest;
import com.privalio.request.OpinionFriendsRequest;
import com.privalio.request.OpinionProductsRequest;
import com.privalio.request.ProductsSelectionRequest;
import com.privalio.request.authentication.EmailLoginRequest;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Collections, looks and opinions as the signed-in test user reaches them: the collections tab of
 * the own profile (create), collection settings (rename, private, delete), a shared collection
 * (leave, share with a short link), inviting contributors, asking and giving opinions, and the daily selection saved as a
 * collection of the liked products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollectionsTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Application context shared by the test's requests, intents and system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Signs in the way EmailLoginCallback does, whatever the test before left in the app's singletons. */
    @Before
    public void signIn() {
        // Nulling the static instance drops any user an earlier test left behind; OAuth is emptied
        // through its own reset.
        ReflectionHelpers.setStaticField(FlayrUser.class, "instance", null);
        OAuth.getInstance().reset();
        // Butter Knife's DebouncingOnClickListener switches itself off after a click and turns
        // back on through a posted task. With the main looper paused, that task may still be
        // pending from an earlier test, so the listener is forced back on before any performClick.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // A one-element array lets the listener lambda set the flag, since captured locals must be
        // effectively final.
        boolean[] done = {false};
        new EmailLoginRequest("test@example.com", "secret", (response, cached) -> {
            OAuth.getInstance().save(response.getOauthData(), app);
            FlayrUser.getInstance().setFromLoginResponse(response);
            FlayrUser.getInstance().save(app);
            done[0] = true;
        }, null).execute();
        // The login runs asynchronously, and done is set only after the token and user are saved,
        // so each test starts with the session in place.
        waitFor(() -> done[0]);
    }

    @Test
    public void createRenameMakePrivateAndDeleteCollection() {
        CollectionsFragment tab = openCollectionsTab();
        // The server holds three collections for this user before the test, so three rows mean the
        // first page has loaded.
        waitFor(() -> tab.getAdapter().getItemsCount() == 3);
        DialogFragment dialog = openNewCollectionDialog(tab);
        ((EditText) dialog.getView().findViewById(R.id.editText)).setText("Autumn picks");
        dialog.getView().findViewById(R.id.ok).performClick();
        // Four rows mean the create request returned and the list took in the new collection.
        waitFor(() -> tab.getAdapter().getItemsCount() == 4);
        // find throws AssertionError when no row has this title, which fails the test here.
        CollectionEntity created = find(tab.getAdapter().getItems(), "Autumn picks");

        CollectionSettingsActivity settings = Robolectric.buildActivity(CollectionSettingsActivity.class,
                CollectionSettingsActivity.createIntent(app, created)).setup().get();
        settings.mTitleEditText.setText("Autumn best");
        settings.mPrivateSwitch.setChecked(true);
        // The looper is run so that work queued by the edits is done before the save is triggered.
        frames();
        // Tapping settingsWrapper saves; the screen finishes only once the server has accepted the
        // change.
        settings.findViewById(R.id.settingsWrapper).performClick();
        waitFor(settings::isFinishing);
        // Reading the collection back from the server checks what was stored, not what the screen
        // shows.
        CollectionDetailResponse saved = fetch(l -> new CollectionRequest(created.getId(), l, null));
        assertEquals("Autumn best", saved.getTitle());
        assertTrue(saved.isPrivate());

        // A second settings screen is built from the saved answer, which already carries the new
        // title and the private flag.
        CollectionSettingsActivity again = Robolectric.buildActivity(CollectionSettingsActivity.class,
                CollectionSettingsActivity.createIntent(app, saved)).setup().get();
        again.mDeleteButton.performClick();
        waitFor(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        CollectionDetailResponse gone = fetch(l -> new CollectionRequest(created.getId(), l, null));
        // Deletion shows as the server refusing the same id afterwards.
        assertFalse(gone.isSuccess());
    }

    @Test
    public void refusedSaveAndDeleteOfSharedCollectionKeepSettingsOpen() {
        // Collection 503 is one shared with the test user, and the server refuses both the save
        // and the delete on it.
        CollectionDetailResponse shared = fetch(l -> new CollectionRequest(503, l, null));
        CollectionSettingsActivity settings = Robolectric.buildActivity(CollectionSettingsActivity.class,
                CollectionSettingsActivity.createIntent(app, shared)).setup().get();
        // The flayrView loading overlay returning to GONE is the sign that a request has come
        // back.
        View loading = settings.findViewById(R.id.flayrView);
        settings.mTitleEditText.setText("Mine now");
        frames();
        settings.findViewById(R.id.settingsWrapper).performClick();
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertFalse(settings.isFinishing());
        // After the refusal, the screen's collection still has the old title, so the edit was not
        // applied locally either.
        assertEquals("Weekend looks", settings.collection.getTitle());
        assertEquals(app.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());

        settings.mDeleteButton.performClick();
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertFalse(settings.isFinishing());
        assertEquals(app.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        CollectionDetailResponse kept = fetch(l -> new CollectionRequest(503, l, null));
        assertEquals("Weekend looks", kept.getTitle());
    }

    @Test
    public void emptyCollectionNameIsRefusedOnScreen() {
        CollectionsFragment tab = openCollectionsTab();
        DialogFragment dialog = openNewCollectionDialog(tab);
        dialog.getView().findViewById(R.id.ok).performClick();
        EditText name = dialog.getView().findViewById(R.id.editText);
        waitFor(() -> name.getError() != null);
        assertTrue(dialog.isAdded());
        // The server list still holds three collections, so no collection was created with the
        // empty name.
        assertEquals(3, myCollections().length);
    }

    @Test
    public void failedCreateRequestHidesProgressAndShowsConnectionError() {
        CollectionsFragment tab = openCollectionsTab();
        waitFor(() -> tab.getAdapter().getItemsCount() == 3);
        DialogFragment dialog = openNewCollectionDialog(tab);
        EditText name = dialog.getView().findViewById(R.id.editText);
        name.setText("Autumn picks");
        // Stopping the server makes the create request fail with no answer.
        server.server.stop();
        View ok = dialog.getView().findViewById(R.id.ok);
        ok.performClick();
        // The request is read from the fragment's private collectionRequest field, so the test can
        // wait for it to stop instead of guessing a delay.
        BaseRequest<?> create = ReflectionHelpers.getField(tab, "collectionRequest");
        waitFor(() -> !create.isRunning());
        // Once the request stops, the progress bar hides, OK is enabled again and the connection
        // error sits on the name field.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.progressBar1).getVisibility());
        assertTrue(ok.isEnabled());
        assertEquals(app.getString(R.string.connection_error), String.valueOf(name.getError()));
    }

    @Test
    public void leavingSharedCollectionRemovesItFromList() {
        CollectionDetailResponse shared = fetch(l -> new CollectionRequest(503, l, null));
        FlayrlistActivity screen = Robolectric.buildActivity(FlayrlistActivity.class,
                FlayrlistActivity.createIntent(app, shared)).setup().get();
        // The products are the second fragment; a height and a first child mean the list has laid
        // out loaded rows.
        RecyclerView products = ((BaseRecyclerViewListFragment) screen.getFragment2()).getRecyclerView();
        HomeTest.await(() -> products.getHeight() > 0 && products.getChildCount() > 0);
        // The settings item is hidden on a collection shared with the user, while leave is
        // offered.
        assertFalse(shadowOf(screen).getOptionsMenu().findItem(R.id.action_settings).isVisible());
        shadowOf(screen).clickMenuItem(R.id.action_leave);
        // OK in the leave confirmation dialog sends the request, and the screen finishes with
        // RESULT_OK once the server agrees.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(Arrays.stream(myCollections()).anyMatch(c -> c.getId() == 503));
    }

    @Test
    public void sharingToInstagramCopiesShortLink() {
        CollectionDetailResponse own = fetch(l -> new CollectionRequest(501, l, null));
        FlayrlistActivity screen = Robolectric.buildActivity(FlayrlistActivity.class,
                FlayrlistActivity.createIntent(app, own)).setup().get();
        shadowOf(screen).clickMenuItem(R.id.action_share_instagram);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor(clipboard::hasPrimaryClip);
        // The copied text must hold a short link under the test server's base URL and /s/ path,
        // and the dialog shown with it must still be open.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(server.server.getBaseUrl() + "/s/"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void invitedContributorReachesServer() {
        CollectionDetailResponse own = fetch(l -> new CollectionRequest(501, l, null));
        // The screen is given the collection under the "collection" extra.
        InviteContributorActivity screen = Robolectric.buildActivity(InviteContributorActivity.class,
                new android.content.Intent(app, InviteContributorActivity.class).putExtra("collection", own)).setup().get();
        pickUserAndValidate(screen, 3);
        // The contributor list for collection 501, first page, is read back from the server.
        UserListResponse users = fetch(l -> new CollectionContributorsRequest(501, 0, l, null));
        assertTrue(user(users, 3).isContributor());
    }

    @Test
    public void opinionRequestReachesServer() {
        CollectionDetailResponse own = fetch(l -> new CollectionRequest(501, l, null));
        AskOpinionActivity screen = Robolectric.buildActivity(AskOpinionActivity.class,
                AskOpinionActivity.createIntent(app, own)).setup().get();
        pickUserAndValidate(screen, 2);
        UserListResponse users = fetch(l -> new OpinionFriendsRequest(501, 0, l, null));
        // Opinion requests are checked through the server's friend list for the collection, where
        // user 2 must now be marked as asked.
        assertTrue(user(users, 2).isOpinionAsked());
        assertTrue(user(users, 3).isOpinionAsked());
    }

    @Test
    public void swipingYesAndNoStoresBothOpinionsAndShowsThem() {
        CollectionDetailResponse asked = fetch(l -> new CollectionRequest(503, l, null));
        OpinionActivity give = Robolectric.buildActivity(OpinionActivity.class,
                OpinionActivity.createGiveOpinionIntent(app, asked)).setup().get();
        BaseRecyclerViewListFragment list = (BaseRecyclerViewListFragment) give.getSupportFragmentManager().findFragmentById(R.id.container);
        // Collection 503 lists two products to judge.
        waitFor(() -> list.getAdapter().getItemsCount() == 2);
        RecyclerView rows = list.getRecyclerView();
        frames();
        // Tapping the last laid-out row opens the swipe deck, a second fragment over the list.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        waitFor(() -> give.getSupportFragmentManager().getFragments().size() == 2);
        // One card goes right and the next goes left; with no cards left, the deck fragment is
        // removed, leaving one fragment.
        swipe(give, 1);
        swipe(give, -1);
        waitFor(() -> give.getSupportFragmentManager().getFragments().size() == 1);
        // The green button sends the opinions, and the screen finishes once they are stored.
        list.getView().findViewById(R.id.greenButton).performClick();
        waitFor(give::isFinishing);

        // The asking side of the same collection shows the counts the server now holds.
        OpinionActivity show = Robolectric.buildActivity(OpinionActivity.class,
                OpinionActivity.createAskOpinionIntent(app, asked)).setup().get();
        BaseRecyclerViewListFragment shown = (BaseRecyclerViewListFragment) show.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> shown.getAdapter().getItemsCount() == 2);
        List<?> products = shown.getAdapter().getItems();
        // Each product got one opinion: a like on the first and a dislike on the second.
        assertEquals(1, ((ProductOpinionEntity) products.get(0)).getOpinionLikeNumber());
        assertEquals(1, ((ProductOpinionEntity) products.get(1)).getOpinionDislikeNumber());
        frames();
        // The like count also shows as text in the first row's likeLabel.
        TextView likes = shown.getRecyclerView().getChildAt(0).findViewById(R.id.likeLabel);
        assertEquals("1", likes.getText().toString());
    }

    @Test
    public void dailySelectionLikesAreSavedAsCollection() {
        // The selection is fetched first, so the screen gets the same products, in the same order,
        // that the server will save from.
        ProductListResponse page = fetch(l -> new ProductsSelectionRequest(41, 0, l, null));
        ProductEntity[] selection = page.getItems();
        FlayrDailySelectionGiveOpinionActivity screen = Robolectric.buildActivity(FlayrDailySelectionGiveOpinionActivity.class,
                FlayrDailySelectionGiveOpinionActivity.newIntent(app, 41, selection)).setup().get();
        // Only the first product is liked and every other one is disliked, so the saved collection
        // must hold exactly that product. A one-product selection skips the loop.
        swipe(screen, 1);
        for (int i = 1; i < selection.length; i++) {
            swipe(screen, -1);
        }
        // The test waits for the flayrView overlay to show before reading the server.
        waitFor(() -> screen.findViewById(R.id.flayrView).getVisibility() == View.VISIBLE);
        // The collection is looked up by the localized name the app gives a saved daily selection.
        CollectionEntity saved = find(Arrays.asList(myCollections()), screen.getString(R.string.collection_name_selection_of_the_day));
        ProductOpinionListResponse products = fetch(l -> new OpinionProductsRequest(saved.getId(), 0, l, null));
        assertEquals(1, products.getItems().length);
        assertEquals(selection[0].getId(), products.getItems()[0].getId());
    }

    /**
     * Opens the own profile on its collections page and polls the fragment manager until a
     * CollectionsFragment is attached and has a view. The AtomicReference carries the match out of
     * the lambda; if several fragments match, the last in the list is kept.
     */
    private CollectionsFragment openCollectionsTab() {
        FragmentActivity profile = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.newIntent(app,
                FlayrUser.getInstance().getUser(), ProfileActivity.UserProfilePage.COLLECTIONS)).setup().get();
        AtomicReference<CollectionsFragment> tab = new AtomicReference<>();
        waitFor(() -> {
            profile.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CollectionsFragment)
                    .forEach(f -> tab.set((CollectionsFragment) f));
            return tab.get() != null && tab.get().getView() != null;
        });
        return tab.get();
    }

    /**
     * The sortByButton of the collections tab opens the new-collection dialog, which is looked up
     * by its tag once the transaction has run.
     */
    private DialogFragment openNewCollectionDialog(CollectionsFragment tab) {
        tab.getView().findViewById(R.id.sortByButton).performClick();
        waitFor(() -> tab.getFragmentManager().findFragmentByTag("dlg_new_collection") != null);
        return (DialogFragment) tab.getFragmentManager().findFragmentByTag("dlg_new_collection");
    }

    /** Ticks the row of the user with this id in the friend list and taps the validate button. */
    private void pickUserAndValidate(FragmentActivity screen, int userId) {
        ListView users = screen.findViewById(R.id.userListView);
        waitFor(() -> users.getAdapter() != null && users.getAdapter().getCount() > 2);
        for (int i = 0; i < users.getCount(); i++) {
            Object row = users.getItemAtPosition(i);
            // Rows that are not users are skipped. The loop does not break, so every row holding
            // this id is clicked.
            if (row instanceof UserEntity && ((UserEntity) row).getId() == userId) {
                // performItemClick gets a freshly made row view; the list's item click listener is
                // what ticks the user.
                users.performItemClick(users.getAdapter().getView(i, null, users), i, users.getItemIdAtPosition(i));
            }
        }
        screen.findViewById(R.id.validateButton).performClick();
        waitFor(screen::isFinishing);
    }

    /** Drags the top card of the open swipe deck two thirds of the width to the right (1) or left (-1). */
    private void swipe(Activity activity, int direction) {
        frames();
        Fragment deck = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OpinionSwipeFragment).findFirst().orElseThrow(AssertionError::new);
        ViewGroup cards = (ViewGroup) deck.getView();
        // The last child is the top card, since later children are drawn over earlier ones.
        View top = cards.getChildAt(cards.getChildCount() - 1);
        int[] at = new int[2];
        top.getLocationOnScreen(at);
        // The drag starts at the card's centre, in screen coordinates.
        float x = at[0] + top.getWidth() / 2f;
        float y = at[1] + top.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, one move and up, 50 ms apart, go through the activity so the deck's touch handling
        // sees a whole drag.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Example: on a deck 720 pixels wide, a right swipe moves 480 pixels from the centre and a
        // left one moves 480 pixels the other way.
        float to = x + direction * cards.getWidth() * 2 / 3f;
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        frames();
    }

    /** Lets the paused clock run so that layout passes and animations happen. */
    private static void frames() {
        // idleFor moves the paused looper's clock one second ahead and runs every task due in that
        // time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private CollectionEntity[] myCollections() {
        // The list comes from the server, not from a screen, so the checks see what is stored.
        CollectionListResponse list = fetch(l -> new CollectionListRequest(1, CollectionListRequest.Type.ALL, 0, l, null));
        return list.getItems();
    }

    private static CollectionEntity find(List<?> collections, String title) {
        // Each item is cast to CollectionEntity, so a list holding anything else throws
        // ClassCastException.
        return (CollectionEntity) collections.stream().filter(c -> title.equals(((CollectionEntity) c).getTitle()))
                .findFirst().orElseThrow(AssertionError::new);
    }

    private static UserEntity user(UserListResponse users, int id) {
        // Throws AssertionError when no user in the answer has this id.
        return Arrays.stream(users.getItems()).filter(u -> u.getId() == id).findFirst().orElseThrow(AssertionError::new);
    }

    /** Runs one of the app's requests against the stand-in server and returns its answer. */
    private static <T> T fetch(Function<ResponseListener<T>, BaseRequest<T>> request) {
        // Cached answers are ignored, so the value is the server's own; waitFor then polls until
        // the listener has set it.
        AtomicReference<T> answer = new AtomicReference<>();
        request.apply((response, cached) -> {
            if (!cached) {
                answer.set(response);
            }
        }).execute();
        waitFor(() -> answer.get() != null);
        return answer.get();
    }
}
