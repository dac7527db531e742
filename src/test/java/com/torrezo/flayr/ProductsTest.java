/*
 * Robolectric tests for boutiques, products, likes, flays and saving from shared or browsed web
 * pages. They run at 360x640dp xhdpi, signed in before each test against the rule's server.
 * openProduct opens a product screen and waits until it has loaded. itemWithText and layOut run a
 * layout pass so that RecyclerView rows exist to be clicked. followedBoutiques, products and
 * collection read state back through the app's own request classes, so each test checks what the
 * server stored and not only what a screen shows.
 */
package com.torrezo.flayr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.entity.BoutiqueEntity;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.FamilyEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.dialog.CollectionPickerDialog;
import com.privalio.reponse.BoutiqueListResponse;
import com.privalio.reponse.CollectionListResponse;
import com.privalio.reponse.LoginResponse;
import com.privalio.reponse.ProductListResponse;
import com.privalio.request.BoutiquesFollowedRequest;
import com.privalio.request.CollectionsRequest;
import com.privalio.request.LikedProductsRequest;
import com.privalio.request.ProductListRequest;
import com.privalio.request.authentication.EmailLoginRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Boutiques, products, likes, flays and saving from the web (jobs 14-20), signed in as the test
 * account against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductsTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void signIn() {
        // The response is collected first and saved afterwards on the test thread, in the same
        // order as the other sign-in helpers: token, then user, then save.
        AtomicReference<LoginResponse> answer = new AtomicReference<>();
        new EmailLoginRequest("test@example.com", "secret", (response, cached) -> answer.set(response), null).execute();
        TestServer.waitFor(() -> answer.get() != null);
        OAuth.getInstance().save(answer.get().getOauthData(), RuntimeEnvironment.getApplication());
        FlayrUser.getInstance().setFromLoginResponse(answer.get());
        FlayrUser.getInstance().save(RuntimeEnvironment.getApplication());
    }

    @Test
    public void boutiqueShowsItsProductsAndFollowIsStored() {
        FamilyEntity fashion = new FamilyEntity();
        fashion.setId(1);
        fashion.setName("Fashion");
        BoutiqueListActivity list = Robolectric.buildActivity(BoutiqueListActivity.class,
                BoutiqueListActivity.newIntent(RuntimeEnvironment.getApplication(), fashion)).setup().get();
        RecyclerView boutiques = list.findViewById(android.R.id.list);
        // itemWithText lays out the list on every poll, so the row turns up as soon as the
        // boutiques have loaded.
        TestServer.waitFor(() -> itemWithText(boutiques, "Atelier Nord") != null);
        itemWithText(boutiques, "Atelier Nord").performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        BoutiqueDetailActivity boutique = Robolectric.buildActivity(BoutiqueDetailActivity.class, open).setup().get();
        TestServer.waitFor(() -> boutique.adapter.getProductCount() == 3);
        Button follow = boutique.followButton;
        // The test account already follows this boutique, so the button starts on "followed"; one
        // click unfollows and a second click follows again, each time checked against the server's
        // list.
        assertEquals(boutique.getString(R.string.followed), follow.getText().toString());
        follow.performClick();
        TestServer.waitFor(() -> !followedBoutiques().contains("Atelier Nord"));
        follow.performClick();
        TestServer.waitFor(() -> followedBoutiques().contains("Atelier Nord"));
        assertEquals(boutique.getString(R.string.followed), follow.getText().toString());
    }

    @Test
    public void boutiqueFollowersOpenTheirList() {
        BoutiqueDetailActivity boutique = Robolectric.buildActivity(BoutiqueDetailActivity.class,
                BoutiqueDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        TextView followers = boutique.headerView.findViewById(R.id.flayrNumberTextView);
        // The counter text starts with "2 " once both followers have loaded, and the list it opens
        // must show both of them.
        TestServer.waitFor(() -> followers.getText().toString().startsWith("2 "));
        followers.performClick();
        Intent open = shadowOf(boutique).getNextStartedActivity();
        UserListActivity users = Robolectric.buildActivity(UserListActivity.class, open).setup().get();
        RecyclerView list = users.findViewById(android.R.id.list);
        TestServer.waitFor(() -> itemWithText(list, "lena.m") != null);
        assertTrue(itemWithText(list, "testuser") != null);
    }

    @Test
    public void boutiqueNotYetListedTakesAVote() {
        // Boutique 2 is one that is not yet listed, so the vote flipper becomes visible.
        Intent intent = BoutiqueDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 2);
        BoutiqueDetailActivity boutique = Robolectric.buildActivity(BoutiqueDetailActivity.class, intent).setup().get();
        ViewFlipper vote = boutique.findViewById(R.id.whiteListViewFlipper);
        TestServer.waitFor(() -> vote.getVisibility() == View.VISIBLE);
        // Child 0 is the vote prompt and child 1 the state after voting; a fresh screen for the
        // same boutique opening on child 1 shows that the vote was stored.
        assertEquals(0, vote.getDisplayedChild());
        boutique.findViewById(R.id.voteButton).performClick();
        TestServer.waitFor(() -> vote.getDisplayedChild() == 1);
        BoutiqueDetailActivity again = Robolectric.buildActivity(BoutiqueDetailActivity.class, intent).setup().get();
        ViewFlipper voted = again.findViewById(R.id.whiteListViewFlipper);
        TestServer.waitFor(() -> voted.getVisibility() == View.VISIBLE);
        assertEquals(1, voted.getDisplayedChild());
    }

    @Test
    public void productShowsNameAndPriceFromServer() {
        ProductDetailActivity product = openProduct(106);
        assertEquals("White city sneakers", product.headerHolder.nameTextView.getText().toString());
        // The price only has to contain 99, so the currency format does not matter; product 102
        // carries a -19% promo badge.
        assertTrue(product.headerHolder.priceTextView.getText().toString().contains("99"));
        assertEquals("-19%", openProduct(102).headerHolder.badgePromoTextVIew.getText().toString());
    }

    @Test
    public void relatedProductOpensAsAChildProduct() {
        ProductDetailActivity product = openProduct(106);
        TestServer.waitFor(() -> product.adapter.getProductCount() == 1);
        // The product count is 1 yet position 1 is clicked, so the related product sits after
        // position 0; scrolling and a layout pass make its holder exist.
        product.mListview.scrollToPosition(1);
        layOut(product.mListview);
        product.mListview.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(product).getNextStartedActivity();
        ChildProductDetailActivity child = Robolectric.buildActivity(ChildProductDetailActivity.class, open).setup().get();
        TestServer.waitFor(() -> child.headerHolder.nameTextView.getText().toString().equals("Red ankle boots"));
    }

    @Test
    public void productPictureOpensFullScreenAndBackClosesIt() {
        ProductDetailActivity product = openProduct(101);
        layOut(product.mListview);
        product.headerHolder.productImageViewPager.getChildAt(0).findViewById(R.id.imageView).performClick();
        assertEquals(View.VISIBLE, product.mZoomLayout.getVisibility());
        // The zoom pager shows both pictures of product 101.
        assertEquals(2, product.mZoomImageViewPager.getAdapter().getCount());
        product.onBackPressed();
        // Advances the main looper by 300 ms of scheduled work before the visibility is checked;
        // back has to close the zoom without finishing the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, product.mZoomLayout.getVisibility());
        assertFalse(product.isFinishing());
    }

    @Test
    public void likeAndFlayIntoNewCollectionAreStoredAndShown() {
        ProductDetailActivity product = openProduct(106);
        product.headerHolder.bottomToolbar.getMenu().performIdentifierAction(R.id.like, 0);
        // The like is checked against a non-cached liked list, and the menu item must also show as
        // checked.
        TestServer.waitFor(() -> products("liked", 0).contains("White city sneakers"));
        assertTrue(product.likeMenuItem.isChecked());

        ToggleButton flay = product.getToolbar().getMenu().findItem(R.id.flayrButton).getActionView().findViewById(R.id.flayrButton);
        flay.performClick();
        TestServer.waitFor(() -> product.getSupportFragmentManager().findFragmentByTag("dialog") instanceof CollectionPickerDialog);
        CollectionPickerDialog picker = (CollectionPickerDialog) product.getSupportFragmentManager().findFragmentByTag("dialog");
        EditText name = picker.getView().findViewById(R.id.createCollectionEditText);
        name.setText("Running kit");
        // IME_ACTION_DONE on the name field creates the collection and flays the product into it;
        // the picker is then expected to be removed.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestServer.waitFor(() -> !picker.isAdded());
        assertTrue(flay.isChecked());
        CollectionEntity created = collection("Running kit");
        assertEquals(List.of("White city sneakers"), products("collection_id", created.getId()));
        // A newly opened screen for the same product still shows the like, so the like came from
        // the server and not from the old screen's state.
        assertTrue(openProduct(106).likeMenuItem.isChecked());
    }

    @Test
    public void flayingAnAlreadyFlayedProductShowsThePickerWithoutProgress() {
        ProductDetailActivity product = openProduct(102);
        assertTrue(product.product.isFlayred());
        // Product 102 is already flayed; handleMenuItemClick is called directly with the flay
        // item, and no loading state may be left on while the picker shows.
        ProductDetailActivity.handleMenuItemClick(product, product.product, R.id.flayr, 0);
        TestServer.waitFor(() -> product.getSupportFragmentManager().findFragmentByTag("dialog") instanceof CollectionPickerDialog);
        assertFalse(product.isLoading());
    }

    @Test
    public void sharedUrlEndsSavedInACollection() {
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://shop.example/straw-beach-hat");
        share.setClass(RuntimeEnvironment.getApplication(), FlayrItExternalState1Activity.class);
        FlayrItExternalState1Activity first = Robolectric.buildActivity(FlayrItExternalState1Activity.class, share).setup().get();
        // The first share screen finishes on its own after handing the URL to the second.
        TestServer.waitFor(first::isFinishing);
        Intent next = shadowOf(first).getNextStartedActivity();
        FlayrItExternalState2Activity second = Robolectric.buildActivity(FlayrItExternalState2Activity.class, next).setup().get();
        assertEquals("Straw beach hat", ((TextView) second.findViewById(R.id.titleEditText)).getText().toString());
        RecyclerView images = second.findViewById(R.id.gridView);
        TestServer.waitFor(() -> images.findViewHolderForAdapterPosition(0) != null);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) second.findViewById(R.id.priceEditText)).setText("19.90");
        ((Spinner) second.findViewById(R.id.flayrListSpinner)).setSelection(1);
        second.findViewById(R.id.okButton).performClick();
        int wishlist = collection("Summer wishlist").getId();
        TestServer.waitFor(() -> products("collection_id", wishlist).contains("Straw beach hat"));
        assertTrue(second.isFinishing());
    }

    @Test
    public void sharedUrlSaveScreenSurvivesRotation() {
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://shop.example/straw-beach-hat");
        share.setClass(RuntimeEnvironment.getApplication(), FlayrItExternalState1Activity.class);
        FlayrItExternalState1Activity first = Robolectric.buildActivity(FlayrItExternalState1Activity.class, share).setup().get();
        TestServer.waitFor(first::isFinishing);
        Intent next = shadowOf(first).getNextStartedActivity();
        // recreate runs before the title is read, so the title has to be restored after the
        // rebuild.
        FlayrItExternalState2Activity second = Robolectric.buildActivity(FlayrItExternalState2Activity.class, next).setup().recreate().get();
        assertEquals("Straw beach hat", ((TextView) second.findViewById(R.id.titleEditText)).getText().toString());
    }

    @Test
    public void browserPageGoesToTheShareFlowAndItsImageIsSavedAsAProduct() {
        String page = server.server.getBaseUrl() + "/shop/straw-beach-hat";
        InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class,
                InAppBrowserActivity.newIntent(RuntimeEnvironment.getApplication(), page)).setup().get();
        WebView web = browser.findViewById(R.id.webView1);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        browser.findViewById(R.id.zandButton).performClick();
        Intent share = shadowOf(browser).getNextStartedActivity();
        assertEquals(FlayrItExternalState1Activity.class.getName(), share.getComponent().getClassName());
        // The share flow receives the page URL that the browser loaded, under EXTRA_TEXT.
        assertEquals(page, share.getStringExtra(Intent.EXTRA_TEXT));
        // then the page's "flay" link (the stand-in's shop page has one); the chooser gets the URL the button took
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "zand://flay!![{\"src\":\"" + server.server.getBaseUrl()
                + "/img/straw-hat.png\",\"width\":64,\"height\":64,\"score\":1,\"currency\":\"EUR\",\"price\":0}]");
        ChooseZandImageActivity choose = Robolectric.buildActivity(ChooseZandImageActivity.class,
                shadowOf(browser).getNextStartedActivity()).setup().get();
        RecyclerView images = choose.findViewById(R.id.gridView);
        TestServer.waitFor(() -> images.findViewHolderForAdapterPosition(0) != null);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        FlayrItActivity save = Robolectric.buildActivity(FlayrItActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        ((EditText) save.findViewById(R.id.commentEditText)).setText("Straw beach hat");
        ((EditText) save.findViewById(R.id.priceEditText)).setText("24.50");
        // The checkmark is an action view, so its view is clicked rather than the menu item.
        save.getToolbar().getMenu().findItem(R.id.action_zand_it).getActionView().performClick();
        // The saved product is looked up among the signed-in user's products by the comment text
        // typed above.
        TestServer.waitFor(() -> products("user_id", FlayrUser.getInstance().getUser().getId()).contains("Straw beach hat"));
        // The checkmark closes the screen with its result.
        TestServer.waitFor(save::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
    }

    @Test
    public void collectionOpinionsOfAProductLoadUnderAnArabicLocale() {
        ProductEntity dress = openProduct(101).product;
        CollectionEntity wishlist = collection("Summer wishlist");
        Locale before = Locale.getDefault();
        // The default locale is switched to Arabic only inside the try, and finally restores it so
        // that later tests do not run in Arabic.
        Locale.setDefault(new Locale("ar"));
        try {
            ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class,
                    ProductDetailActivity.createLikeIntent(RuntimeEnvironment.getApplication(), dress, wishlist)).setup().get();
            TestServer.waitFor(() -> product.likesFragment != null && product.likesFragment.getAdapter().getCount() == 1);
            // The wishlist's one opinion of the dress is from hugo.b.
            assertEquals("hugo.b", ((UserEntity) product.likesFragment.getAdapter().getItem(0)).getUsername());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void unknownProductShowsTheErrorPath() {
        // 999 is an id the server does not know, so loading fails: the progress goes away, the
        // connection-error toast shows and the like item stays disabled.
        Intent intent = ProductDetailActivity.createIntentForId(RuntimeEnvironment.getApplication(), 999, "product");
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> product.headerHolder.progress.getVisibility() == View.GONE);
        assertEquals(product.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        assertFalse(product.likeMenuItem.isEnabled());
    }

    static ProductDetailActivity openProduct(int id) {
        Intent intent = ProductDetailActivity.createIntentForId(RuntimeEnvironment.getApplication(), id, "product");
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // Loaded means the like item is enabled and the name has some text; both are needed, since
        // tests read either one.
        TestServer.waitFor(() -> product.likeMenuItem.isEnabled() && product.headerHolder.nameTextView.length() > 0);
        return product;
    }

    /** After a layout pass, the shown item of a list that holds a text view with the given text, or null. */
    static View itemWithText(RecyclerView list, String text) {
        // RecyclerView creates its child views only during layout, so the list is laid out before
        // it is searched.
        layOut(list);
        // Only attached children are searched, so rows that have not been laid out are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches text that contains the given string, ignoring case, so
            // a shorter search string can match a longer name.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs a layout pass of the view's window at the test screen size. */
    static void layOut(View view) {
        View root = view.getRootView();
        // 720x1280 px is the 360x640dp of the @Config qualifiers at xhdpi's factor of 2; EXACTLY
        // forces that size on the root.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    static List<String> followedBoutiques() {
        AtomicReference<BoutiqueListResponse> answer = new AtomicReference<>();
        // Reads page 0 of the signed-in user's followed boutiques.
        new BoutiquesFollowedRequest(FlayrUser.getInstance().getUser().getId(), 0, (response, cached) -> answer.set(response), null).execute();
        TestServer.waitFor(() -> answer.get() != null);
        List<String> names = new ArrayList<>();
        for (BoutiqueEntity boutique : answer.get().getItems()) {
            names.add(boutique.getName());
        }
        return names;
    }

    /** Names in a product list ("liked" for the signed-in user's likes) as the server returns it now, not from the cache. */
    static List<String> products(String field, int id) {
        AtomicReference<ProductListResponse> answer = new AtomicReference<>();
        // Cached answers are skipped, because the listener can be called with a cached copy before
        // the server's answer, and that copy may predate the change under test.
        ResponseListener<ProductListResponse> fresh = (response, cached) -> { if (!cached) answer.set(response); };
        (field.equals("liked") ? new LikedProductsRequest(null, fresh, null) : new ProductListRequest(field, id, 0, fresh, null)).execute();
        TestServer.waitFor(() -> answer.get() != null);
        List<String> names = new ArrayList<>();
        for (ProductEntity p : answer.get().getItems()) {
            names.add(p.getName());
        }
        return names;
    }

    static CollectionEntity collection(String title) {
        AtomicReference<CollectionListResponse> answer = new AtomicReference<>();
        new CollectionsRequest(FlayrUser.getInstance().getUser().getId(), (response, cached) -> answer.set(response), null).execute();
        TestServer.waitFor(() -> answer.get() != null);
        // Returns the first collection whose title matches exactly, and fails the test if there is
        // none.
        for (CollectionEntity c : answer.get().getItems()) {
            if (title.equals(c.getTitle())) {
                return c;
            }
        }
        throw new AssertionError("no collection " + title);
    }
}
