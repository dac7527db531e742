/*
 * Shows one boutique's page: a header with profile and cover images, follow and shop buttons and a
 * follower count, an optional HTML presentation, and a staggered grid of the boutique's products
 * that can be paged, sorted and shared. onCreate binds the views, builds the adapter and layout
 * manager and inflates the header, then restoreState reads the boutique from saved state or the
 * intent, fills the header and starts the detail request. populateViews either shows the whitelist
 * vote screen or adds the header and calls loadProducts, which also loads the presentation when
 * there is one. All product requests share productsRequest, pageOffset, totalCount and
 * currentSearch, and the sort dialog changes currentSearch and reloads through refresh.
 */
package com.torrezo.flayr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.facebook.share.model.ShareLinkContent;
import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.privalio.adapter.ProductsRecyclerViewAdapter;
import com.privalio.entity.BoutiqueEntity;
import com.privalio.entity.FamilyEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.ProductSearchEntity;
import com.privalio.fragment.base.FilterFragment;
import com.privalio.fragment.base.ProductSearchCallback;
import com.privalio.request.BoutiqueDetailRequest;
import com.privalio.request.BoutiqueFollowRequest;
import com.privalio.request.BoutiquePresentationRequest;
import com.privalio.request.BoutiqueUnfollowRequest;
import com.privalio.request.ProductListRequest;
import com.privalio.request.ProductSearchFilter;
import com.privalio.request.WhitelistVoteRequest;
import com.privalio.reponse.BoutiquePresentationResponse;
import com.privalio.reponse.ProductListResponse;
import com.privalio.ui.FlayrLoadingImageView;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.PressAlphaTouchListener;
import com.privalio.util.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BoutiqueDetailActivity extends BaseActivity implements ProductSearchCallback {

    /**
     * Key for the boutique parcelable, used alike in the launch intent, the saved instance state
     * and the result intent, so restoreState reads either bundle the same way.
     */
    private static final String EXTRA_BOUTIQUE = "boutique";
    /**
     * newIntent never puts this key, so when it is absent family stays null and product requests
     * carry an empty family query.
     */
    private static final String EXTRA_FAMILY = "family";

    /**
     * Offset sent with the next page request; loadMoreProducts only asks for more while it is
     * below totalCount.
     */
    int pageOffset = 0;

    FamilyEntity family;
    BoutiqueEntity boutique;

    /**
     * The one product request the activity tracks: loadProducts cancels it if it is still running
     * before replacing it, and loadMoreProducts waits until it has finished, so two pages are
     * never fetched at once.
     */
    ProductListRequest productsRequest;
    int totalCount;

    private BoutiqueDetailRequest boutiqueRequest;

    StaggeredGridLayoutManager layoutManager;
    ProductsRecyclerViewAdapter adapter;
    /**
     * Span indexes 0 to spanCount - 1, rebuilt by createLayoutManager; the default matches the
     * two-column portrait grid.
     */
    int[] spanIndexes = {0, 1};

    View headerView;

    private MenuItem shareMenuItem;

    @BindView(R.id.mainToolbar) protected Toolbar mMainToolbar;
    @BindView(R.id.sortByButton) protected FloatingActionButton mSortButton;
    @BindView(android.R.id.progress) protected View mLoadingImageView;
    @BindView(android.R.id.list) protected RecyclerView mGridView;
    @BindView(R.id.emptyStateLayout) protected LinearLayout mEmptyStateLayout;
    @BindView(R.id.bottomBar) protected View mBottomBar;

    Button followButton;
    private TextView followersTextView;

    /**
     * Set only by the first successful product load after a reset, and required by showSortDialog
     * before the sort dialog can open.
     */
    private ProductSearchEntity initialSearch;
    /**
     * Latest search state, turned into filter parameters by buildSearchParams for every product
     * request.
     */
    private ProductSearchEntity currentSearch;

    @SuppressWarnings("NullableProblems") private FilterFragment sortFragment;

    private int sortOption = 0;

    /**
     * Kept so loadFollowStatus can skip sending a new vote while the previous one is still
     * running.
     */
    private WhitelistVoteRequest shopRequest;

    /**
     * Chooses the tint in tintIcons: true gives opaque white icons, false opaque black.
     */
    boolean lightIcons = true;

    BoutiquePresentationRequest presentationRequest;
    private BoutiquePresentationResponse presentation;
    private View dividerView;

    /**
     * One listener instance is shared by the sort, follow, shop, retry and show-selection buttons.
     */
    private View.OnClickListener clickListener = new BoutiqueDetailClickListener(this);
    private RecyclerView.OnScrollListener scrollListener = new BoutiqueDetailScrollListener(this);

    /**
     * Creates the presentation WebView at most once and adds it to the adapter as a header after
     * headerView; it stays GONE until showPresentation shows it. The null check keeps repeated
     * populateViews calls from adding a second WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        if (descriptionWebView == null) {
            descriptionWebView = new WebView(getApplicationContext());
            descriptionWebView.setScrollContainer(false);

            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            descriptionWebView.setLayoutParams(lp);
            descriptionWebView.getSettings().setJavaScriptEnabled(true);
            descriptionWebView.setVisibility(View.GONE);
            adapter.addHeaderView(descriptionWebView);
        }
    }
    WebView descriptionWebView;

    /**
     * Sends a boutique selection analytics event labelled with the boutique name, then opens the
     * opinion screen with the stored presentation, which stays null until showPresentation has
     * run.
     */
    final void openGiveOpinion() {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory("boutique")
                .setAction("selection")
                .setLabel(boutique.getName());
        sendAnalyticsEvent(builder.build());
        Intent intent = FlayrStoreGiveOpinionActivity.newIntent(this, presentation);
        startActivity(intent);
    }

    /**
     * Needs both the toolbar navigation icon and shareMenuItem, so it only works after
     * onCreateOptionsMenu has assigned the menu item.
     */
    final void tintIcons() {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        int color = Color.argb(0xFF, 0x00, 0x00, 0x00);
        if (lightIcons) {
            color = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);
        }
        assert mMainToolbar.getNavigationIcon() != null;
        mMainToolbar.getNavigationIcon().setColorFilter(color, mode);
        // mutate() gives this menu item its own drawable state, so the color filter does not reach
        // other drawables loaded from the same resource.
        shareMenuItem.getIcon().mutate().setColorFilter(color, mode);
    }

    /**
     * Appends the next page only if loadProducts has already created a request, that request has
     * finished, and more results remain; for example, with pageOffset 40 and totalCount 40 nothing
     * is sent. Unlike loadProducts it leaves the full-screen loader alone and uses the append
     * listener, so results are added to the grid rather than replacing it.
     */
    final void loadMoreProducts() {
        if (productsRequest != null && !productsRequest.isRunning() && pageOffset < totalCount) {
            setLoading(true);
            String familyQuery = "";
            if (family != null) {
                // The family id goes into a single query pair, for example family 12 gives
                // "boutique_group_source=12".
                familyQuery = "boutique_group_source=" + family.getId();
            }
            productsRequest = new ProductListRequest("boutique_id", boutique.getId(), familyQuery,
                    pageOffset, buildSearchParams(), new BoutiqueProductsAppendListener(this), new BoutiqueDetailErrorListener(this));
            productsRequest.execute();
        }
    }

    /**
     * Cancels a running detail request, then shows the full-screen loader (visible only while no
     * product is shown) and the header's own loader. The loader view is passed to both the success
     * and the error listener so either one can act on it.
     */
    private void loadBoutique() {
        if (boutiqueRequest != null && boutiqueRequest.isRunning()) {
            boutiqueRequest.cancel();
        }
        // headerView must already be inflated, which onCreate does before restoreState calls this
        // method.
        setLoadingVisible(true);
        View loader = headerView.findViewById(R.id.emptyBoutiqueViewLoader);
        loader.setVisibility(View.VISIBLE);
        new BoutiqueDetailRequest(
                boutique.getId(),
                new BoutiqueDetailLoadListener(this, loader),
                new BoutiqueDetailFinishErrorListener(this, loader)
        ).execute();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_boutique_detail);
    }

    @Override
    protected void onMenuAction(int actionId, Object menuTarget, int menuPosition) {
        final ProductEntity product = (ProductEntity) menuTarget;
        ProductDetailActivity.handleMenuItemClick(this, product, menuPosition, -1);
    }

    @Override
    protected void populateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater, Object menuTarget) {
        ProductDetailActivity.inflateBottomMenu(menu, menuInflater, (ProductEntity) menuTarget);
    }

    /**
     * Stores the search chosen in the sort dialog and reloads: onSearchChanged calls refresh,
     * which runs loadProducts(false) with the new filter.
     */
    @Override
    public void onSearchResult(ProductSearchEntity results) {
        currentSearch = results;
        onSearchChanged();
    }

    /**
     * Only a non-null response with status 0 is used. initialSearch keeps the first search
     * returned, currentSearch always takes the newest, and a visible sort dialog is updated so it
     * matches the server's state.
     */
    protected void onProductsLoaded(ProductListResponse response, boolean append, boolean fromCache) {
        if (response != null && response.getErrorCode() == 0) {
            if (initialSearch == null) {
                initialSearch = response.getSearch();
            }
            currentSearch = response.getSearch();
            if (sortFragment != null && sortFragment.isVisible()) {
                sortFragment.setSearchEntity(currentSearch);
            }
        }
    }

    /**
     * Sends a BoutiqueFollowRequest whose only parameter is the boutique id as a string, with the
     * follow success and error listeners.
     */
    final void loadBoutiqueDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "" + boutique.getId());
        BoutiqueFollowRequest request = new BoutiqueFollowRequest(new BoutiqueFollowSuccessListener(this),new BoutiqueFollowErrorListener(this), params);
        request.execute();
    }

    /**
     * Sends a BoutiqueUnfollowRequest with the boutique id as the only parameter.
     */
    final void loadBoutiqueSummary() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "" + boutique.getId());
        BoutiqueUnfollowRequest request = new BoutiqueUnfollowRequest(new BoutiqueUnfollowSuccessListener(this),new BoutiqueUnfollowErrorListener(this), params);
        request.execute();
    }

    /**
     * Reloads products from the first page and passes showLoading false to the request.
     */
    @Override
    public void reloadContent() {
        super.reloadContent();
        loadProducts(false);
    }

    @Override
    protected boolean isFacebookEnabled() {
        return true;
    }

    @Override
    protected void onReady() {
        super.onReady();
        // Scrolls the grid back to its first item once the base class reports ready.
        mGridView.smoothScrollToPosition(0);
    }

    /**
     * Only triggers a full refresh, so every search change reloads the product list.
     */
    protected void onSearchChanged() {
        reloadContent();
    }

    /**
     * Wraps a bare id in an otherwise empty entity; the header is first filled from it, and
     * loadBoutique then requests the full boutique details.
     */
    public static Intent newIntent(Context context, int boutiqueId) {
        BoutiqueEntity boutique = new BoutiqueEntity();
        boutique.setId(boutiqueId);
        return newIntent(context, boutique);
    }

    public static Intent newIntent(Context context, BoutiqueEntity boutique) {
        Intent intent = new Intent(context, BoutiqueDetailActivity.class);
        intent.putExtra(EXTRA_BOUTIQUE, boutique);
        return intent;
    }

    void setResultWithBoutique(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_BOUTIQUE, boutique);
        setResult(resultCode, intent);
    }

    /**
     * Reads the boutique and optional family from the given bundle. A missing boutique or an id of
     * 0 or less, such as newIntent(context, 0), finishes the activity with an error toast.
     * Otherwise populateViews(false) skips the whitelist check, so products load right away while
     * loadBoutique fetches the details.
     */
    private void restoreState(Bundle savedInstanceState) {
        boutique = savedInstanceState.getParcelable(EXTRA_BOUTIQUE);
        if (savedInstanceState.containsKey(EXTRA_FAMILY)) {
            family = savedInstanceState.getParcelable(EXTRA_FAMILY);
        }
        if (boutique == null || boutique.getId() <= 0) {
            finish();
            Toast.makeText(this, R.string.content_error, Toast.LENGTH_LONG).show();
            return;
        }
        populateViews(false);
        loadBoutique();
    }

    /**
     * Builds the product adapter with a product click listener bound to this activity; subclasses
     * can return another adapter.
     */
    protected ProductsRecyclerViewAdapter createProductsAdapter() {
        return new ProductsRecyclerViewAdapter(this, new BoutiqueProductClickListener(this));
    }

    /**
     * Base span count before the orientation and screen-size extras are added in
     * createLayoutManager.
     */
    protected int getColumnCount() {
        return 2;
    }

    // One extra column in landscape and one more on large screens.
    protected StaggeredGridLayoutManager createLayoutManager() {
        int spanCount = getColumnCount();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount++;
        }
        // Example: a large screen held in landscape gets 2 + 1 + 1 = 4 spans.
        if (getResources().getConfiguration().isLayoutSizeAtLeast(3)) {
            spanCount++;
        }
        // spanIndexes is rebuilt to match the span count, for example {0, 1, 2} for three spans.
        spanIndexes = new int[spanCount];
        for (int i = 0; i < spanCount; i++) {
            spanIndexes[i] = i;
        }
        return new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boutique_detail);

        setSupportActionBar(mMainToolbar);
        // The toolbar background and title start fully transparent.
        mMainToolbar.getBackground().setAlpha(0);
        setLogoVisible(false);
        setTitleVisible(true);
        getTitleView().setAlpha(0);
        mSortButton.setOnClickListener(clickListener);
        // The adapter must exist before the header is inflated, because the header's parent comes
        // from adapter.getParentView().
        adapter = createProductsAdapter();
        layoutManager = createLayoutManager();
        headerView = LayoutInflater.from(this).inflate(R.layout.header_boutique_layout, adapter.getParentView(), false);
        mGridView.setAdapter(adapter);
        mGridView.setLayoutManager(layoutManager);
        mGridView.addOnScrollListener(scrollListener);

        // The follow button and follower text come from the header, not the activity layout, so
        // they exist only after the inflation above.
        followButton = (Button) headerView.findViewById(R.id.followButton);
        followersTextView = (TextView) headerView.findViewById(R.id.flayrNumberTextView);
        FontManager.applyTypeface(Font.Regular, followButton);
        FontManager.applyTypeface(Font.Regular, (Button) headerView.findViewById(R.id.shopButton));
        FontManager.applyTypeface(Font.Semibold, (TextView) headerView.findViewById(R.id.nameTextView));
        FontManager.applyTypeface(Font.Regular, followersTextView);

        // Saved state is preferred over the intent extras, so a recreated activity keeps the
        // boutique and family it had.
        Bundle args = savedInstanceState;
        if (savedInstanceState == null) {
            args = getIntent().getExtras();
        }

        restoreState(args);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail_activity_actions, menu);
        // Assigned before tintIcons runs, since tintIcons tints this item's icon.
        shareMenuItem = menu.findItem(R.id.menu_share);
        tintIcons();
        // The Twitter action is disabled when Twitter is not installed.
        menu.findItem(R.id.action_publication_twitter).setEnabled(isTwitterInstalled(getPackageManager()));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and consumes the event; the share actions run their handler
        // and then still fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_share_link:
                shareByText();
                break;
            case R.id.action_publication_facebook:
                shareToFacebook();
                break;
            case R.id.action_publication_twitter:
                shareToTwitter();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareByText() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT ,boutique.getFlayrUrl());
        sharingIntent.setType("text/plain");
        // The plain-text share is tracked under the "email" label.
        trackShare("email");
        startActivity(sharingIntent);
    }

    private void shareToFacebook() {
        ShareLinkContent shareContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(boutique.getFlayrUrl()))
                .build();
        shareContent(shareContent, new BoutiqueFacebookShareListener(this));
    }

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so without it the
     * target could be collected before the image arrives.
     */
    private Target imageTarget = new ShareTwitterTarget(this);
    private void shareToTwitter() {
        // Shares the boutique's cover image, so nothing is shared when the boutique has none.
        if (boutique.getCoverPicture() == null) {
            return;
        }
        Picasso.with(this).load(boutique.getCoverPicture().getUrl()).into(imageTarget);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The boutique is always saved; the family only when it is set, which matches the
        // containsKey check in restoreState.
        outState.putParcelable(EXTRA_BOUTIQUE, boutique);
        if (family != null) {
            outState.putParcelable(EXTRA_FAMILY, family);
        }
    }

    /**
     * Requests the presentation HTML with the boutique id; the presentation listener gets the
     * result and the retry error listener handles failures.
     */
    private void loadPresentation() {
        Log.d("BrandShopDetailActivity", "has presentation OK");
        if (presentationRequest != null && presentationRequest.isRunning()) {
            presentationRequest.cancel();
        }
        setLoading(true);
        presentationRequest = new BoutiquePresentationRequest(boutique.getId(),
                new BoutiquePresentationListener(this),
                new BoutiqueDetailRetryErrorListener(this)
        );
        presentationRequest.execute();
    }

    /**
     * Only called after loadPresentation, which loadProducts runs only when the boutique has a
     * presentation, and populateViews has then already created descriptionWebView.
     */
    void showPresentation(BoutiquePresentationResponse response) {
        descriptionWebView.setVisibility(View.VISIBLE);
        presentation = response;
        descriptionWebView.loadData(response.getHtml(), "text/html; charset=utf-8", "UTF-8");
        AppLog.debug("MIK_TAG", "load data : " + response.getHtml());

        // The bottom bar with the show-selection button appears only when the presentation has a
        // selection with at least one product.
        if (presentation.getSelection() != null && presentation.getSelection().getProducts().length > 0) {

            mBottomBar.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSortButton.getLayoutParams();
            // Raises the sort button by half the footer bar height so it does not sit on top of
            // the bar.
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.footer_bar_size) / 2;

            final TextView showSelectionButton = (Button) findViewById(R.id.showSelectionButton);
            FontManager.applyTypeface(Font.Semibold, showSelectionButton);
            showSelectionButton.setText(getString(R.string.button_popupstore_show_election, boutique.getName()));

            // The divider is created once, one pixel wide and as tall as the footer bar.
            if (dividerView == null) {
                dividerView = new View(this);
                final int barSize = getResources().getDimensionPixelSize(R.dimen.footer_bar_size);
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, barSize);
                dividerView.setLayoutParams(lp);
            }

        } else {
            if (dividerView != null) {
            }
            // With no selection products the bottom bar is hidden.
            mBottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a whitelist vote for this boutique unless the previous vote request is still running.
     */
    final void loadFollowStatus() {
        if (shopRequest == null || !shopRequest.isRunning()) {
            shopRequest = new WhitelistVoteRequest(boutique.getId(), new BoutiqueWhiteListSuccessListener(this), new BoutiqueWhiteListErrorListener(this));
            shopRequest.execute();
        }
    }

    /**
     * Sends a boutique share analytics event labelled with the share channel.
     */
    void trackShare(String option) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory("boutique")
                .setAction("share")
                .setLabel(option);
        sendAnalyticsEvent(builder.build());
    }

    @SuppressLint("SetTextI18n")
    final void populateViews(boolean checkFollow) {
        setTitleText(boutique.getName());

        ImageView profileImageView = (ImageView) headerView.findViewById(R.id.profileImageView);
        FlayrLoadingImageView loadingImageView = (FlayrLoadingImageView) headerView.findViewById(R.id.profileLoadingImageView);
        // The cover image is only loaded when the boutique also has a profile image.
        if (boutique.getProfilePicture() != null) {

            Picasso.with(this)
                    .load(boutique.getProfilePicture().getUrl())
                    .into(profileImageView, new BoutiqueImageLoadingListener(this, loadingImageView));
            final ImageView coverImageView;
            final FrameLayout coverLayout = (FrameLayout) headerView.findViewById(R.id.alphaBlackFrame);
            if (boutique.getCoverPicture() != null) {
                coverImageView = (ImageView) headerView.findViewById(R.id.coverImageView);//cover
                Log.d("BrandShopDetailActivity", "load " + boutique.getCoverPicture().getUrl());
                Picasso.with(this)
                        .load(boutique.getCoverPicture().getUrl())
                        .fit()
                        .centerCrop()
                        .into(coverImageView, new BoutiqueImageLayoutListener(this, coverLayout));
            }
        }
        // The follow button text comes from the boutique's followed flag.
        followButton.setText(boutique.isFollowed() ? R.string.followed : R.string.follow);
        followButton.setOnClickListener(clickListener);
        Button shopButton = (Button) headerView.findViewById(R.id.shopButton);
        // INVISIBLE rather than GONE keeps the shop button's space in the header when there is no
        // shop URL.
        if (boutique.getBoutiqueUrl() == null) {
            shopButton.setVisibility(View.INVISIBLE);
        }
        shopButton.setOnClickListener(clickListener);
        ((TextView) headerView.findViewById(R.id.nameTextView)).setText(boutique.getName());

        // Singular only for exactly one, for example 1 gives "1 follower" and 0 gives "0
        // followers".
        int followString = boutique.getFollowersNumber() == 1 ? R.string.follower : R.string.followers;
        followersTextView.setText(boutique.getFollowersNumber() + " " + getString(followString));
        followersTextView.setOnClickListener(new BoutiqueUserListClickListener(this));

        Log.d("BrandShopDetailActivity", "is mBoutique.hasPresentation = " + boutique.hasPresentation());
        Log.d("BrandShopDetailActivity", "is isWhiteListed = " + boutique.isWhiteListed());

        ViewFlipper flipper = (ViewFlipper) findViewById(R.id.whiteListViewFlipper);

        if (checkFollow && (!boutique.isWhiteListed() && !boutique.hasPresentation())) {
            lightIcons = true;
            mGridView.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            mSortButton.setVisibility(View.GONE);
            setLoadingEnabled(false);
            flipper.setVisibility(View.VISIBLE);
            FontManager.applyTypeface(Font.Regular, (TextView) findViewById(R.id.whiteListTextView1));
            FontManager.applyTypeface(Font.Regular, (TextView) findViewById(R.id.whiteListTextView2));

            // Page 1 of the flipper is shown once the user has voted; page 0 shows the vote
            // button.
            if (boutique.isWhiteListHasVoted()) {
                flipper.setDisplayedChild(1);
            } else {
                flipper.setDisplayedChild(0);
                Button voteButton = (Button) findViewById(R.id.voteButton);
                FontManager.applyTypeface(Font.Regular, voteButton);
                voteButton.setOnClickListener(new BoutiqueSortClickListener(this));
            }
        } else {
            setLoadingEnabled(true);
            flipper.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            adapter.addHeaderView(headerView);

            if (boutique.hasPresentation()) {
                initWebView();
            }

            // The empty-state layout starts hidden, and its retry button shares the activity's
            // click listener.
            mEmptyStateLayout.setVisibility(View.GONE);
            TextView noProductsTextView = (TextView) findViewById(R.id.emptySentenceTextView);
            FontManager.applyTypeface(Font.Regular, noProductsTextView);
            Button retryButton = (Button) findViewById(R.id.retryButton);
            FontManager.applyTypeface(Font.Regular, retryButton);
            retryButton.setOnTouchListener(new PressAlphaTouchListener(1.0f));
            retryButton.setOnClickListener(clickListener);

            findViewById(R.id.showSelectionButton).setOnClickListener(clickListener);

            loadProducts(true);
        }
    }

    /**
     * Opens only after a product load has supplied initialSearch. Any dialog already tagged
     * "dialog" is removed in the same transaction, and adding it to the back stack lets Back
     * dismiss the new one.
     */
    final void showSortDialog() {
        if (initialSearch != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            sortFragment = FilterFragment.newInstance(this, currentSearch, R.array.sort_products_by_boutique, sortOption);
            sortFragment.setListener(this);
            sortFragment.show(ft, "dialog");

        }
    }

    /**
     * Returns null when no search is active, so requests are sent without filter parameters.
     */
    private ProductSearchFilter buildSearchParams() {
        return currentSearch == null ? null : new ProductSearchFilter(currentSearch);
    }

    /**
     * Drops the dialog reference so onProductsLoaded no longer pushes searches to it.
     */
    @Override
    public void onSearchCleared() {
        sortFragment = null;
    }

    /**
     * Clears both searches and reloads unfiltered; the next successful load sets initialSearch
     * again.
     */
    @Override
    public void onSearchCompleted() {
        currentSearch = null;
        initialSearch = null;
        onSearchChanged();
    }

    /**
     * Starts again from the first page with the refresh listener, cancelling a running product
     * request first. showLoading is passed to the request, while the full-screen loader depends
     * only on whether the grid is still empty.
     */
    final void loadProducts(boolean showLoading) {
        setLoadingVisible(true);
        mEmptyStateLayout.setVisibility(View.GONE);
        setLoading(true);
        String familyQuery = "";
        if (family != null) {
            familyQuery = "boutique_group_source=" + family.getId();
        }
        if (productsRequest != null && productsRequest.isRunning()) {
            productsRequest.cancel();
        }
        productsRequest = new ProductListRequest("boutique_id", boutique.getId(), familyQuery,
                buildSearchParams(), new BoutiqueProductsRefreshListener(this), new BoutiqueErrorListener(this));
        productsRequest.setShowLoading(showLoading);
        productsRequest.execute();

        if (boutique.hasPresentation()) {
            loadPresentation();
        }
    }

    /**
     * Clears the grid and its paging state before a loaded boutique is shown, so populateViews
     * loads its products again from the first page.
     */
    final void resetContent() {
        pageOffset = 0;
        totalCount = 0;
        adapter.clear();
        mEmptyStateLayout.setVisibility(View.GONE);
    }

    @Override
    protected boolean usesGoogleApi() {
        return true;
    }

    /**
     * Returns null when there is no boutique or its deep link is empty; otherwise it builds a
     * ViewAction named after the boutique with its app URI.
     */
    @Override
    protected com.google.android.gms.appindexing.Action createAppIndexAction() {
        if (boutique == null || TextUtils.isEmpty(boutique.getFlayrUrl())) {
            return null;
        }
        return com.google.android.gms.appindexing.Action.newAction(
                "http://schema.org/ViewAction",
                boutique.getName(),
                boutique.getUri()
        );
    }

    // The full-screen loader is only shown while no product is displayed yet.
    final void setLoadingVisible(boolean loading) {
        // Before onCreate creates the adapter, the adapter is null, so the loader stays GONE.
        final int loadingVisibility = loading && (adapter != null && adapter.getProductCount() == 0)
                ? View.VISIBLE
                : View.GONE;
        mLoadingImageView.setVisibility(loadingVisibility);
    }

    /**
     * Compresses the bitmap to JPEG at quality 20 and writes it to a fixed file in the app's
     * external files directory, replacing the previous share image. On an IOException it logs the
     * error and still returns the File, which may then be empty or partial.
     */
    public File saveShareImage(Context context, String shareProfileBitmap, Bitmap source) {
        File file = null;
        try {
            file = new File(getExternalFilesDir(null), "tmp_image_share_twitter.jpg");
            file.createNewFile();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            source.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(byteArray);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            Log.e("BrandShopDetailActivity", e.getMessage());
        }
        return file;
    }

}
