/*
 * Shows one product in a scrolling grid whose header carries the image pager, prices, description,
 * shop and brand links, a bottom toolbar of actions and the users who flayred or liked it, with
 * related products filling the grid below. onCreate reads the product, collection and owner from
 * saved state or the launching intent, builds the header and adapter, and then sends the detail
 * and related-product requests; each request is given callback objects that hold this activity.
 * Flayr, unflayr, remove-from-collection and like actions each show an overlay or disable a menu
 * item before they send a request, and the collection picker reports back through onResult. A
 * second, full-screen pager over the same images is shown by zoomIn and hidden by zoomOut, and the
 * zoomed and paused flags steer back navigation and dialog display.
 */
package com.torrezo.flayr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.splunk.mint.Mint;
import com.squareup.picasso.Picasso;
import com.privalio.adapter.ImageFragmentAdapter;
import com.privalio.adapter.ProductsRecyclerViewAdapter;
import com.privalio.adapter.UserHorizontalAdapter;
import com.privalio.callback.ActionListener;
import com.privalio.core.AnalyticsTracker;
import com.privalio.core.FlayrUser;
import com.privalio.core.ProductActions;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.ImageEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.base.FragmentPositionListener;
import com.privalio.fragment.base.HorizontalListFragment;
import com.privalio.fragment.base.OnHorizontalItemClickListener;
import com.privalio.fragment.dialog.CollectionPickedListener;
import com.privalio.fragment.dialog.CollectionPickerDialog;
import com.privalio.fragment.marketplace.ProductAttributesFragment;
import com.privalio.request.CollectionsRequest;
import com.privalio.request.ProductDetailRequest;
import com.privalio.request.ProductLikeRequest;
import com.privalio.request.ProductListRequest;
import com.privalio.request.RemoveFromCollectionRequest;
import com.privalio.request.UnflayrRequest;
import com.privalio.request.UserOpinionRequest;
import com.privalio.request.ZandRequest;
import com.privalio.ui.Dialogs;
import com.privalio.ui.FlayredImageView;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.HackyViewPager;
import com.privalio.util.AppLog;
import com.privalio.util.KeyboardUtils;
import com.privalio.util.LinkTextBuilder;
import com.privalio.util.ObjectAnimations;
import com.privalio.util.ShareUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.ResizableImageView;
import com.privalio.ui.ResizableViewPager;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Registered as the delegate of mFlayredImageView while started, as the item listener of the
 * horizontal user lists, and as the receiver of collection picker results through onResult,
 * onCancel and onConfirm.
 */
public class ProductDetailActivity extends BaseActivity implements ActionListener,OnHorizontalItemClickListener,CollectionPickedListener {

    /**
     * Every extra key is prefixed with the class name, so it cannot clash with extras that other
     * screens put in the same bundle; this one alone is public.
     */
    public static final String ARGS_COLLECTION = ProductDetailActivity.class.getName() + "ARGS_COLLECTION";
    private static final String PRODUCT_EXTRA = ProductDetailActivity.class.getName() + "PRODUCT_EXTRA";
    private static final String PRODUCT_IS_OPINION_EXTRA_NAME = ProductDetailActivity.class.getName() + "PRODUCT_IS_OPINION_EXTRA_NAME";
    private static final String PRODUCT_COLLECTION_EXTRA_NAME = ProductDetailActivity.class.getName() + "PRODUCT_COLLECTION_EXTRA_NAME";
    private static final String PRODUCT_OWNER_EXTRA_NAME = ProductDetailActivity.class.getName() + "PRODUCT_OWNER_EXTRA_NAME";
    /**
     * Written only to saved state; onCreate restores flayredUsers from it when the activity is
     * recreated, never from the launch intent.
     */
    private static final String PRODUCT_FLAYRED_USERS = ProductDetailActivity.class.getName() + "PRODUCT_FLAYRED_USERS";

    @BindView(R.id.flayredImageView)
    protected FlayredImageView mFlayredImageView;
    @BindView(R.id.flayrView)
    protected RelativeLayout mFlayredContainer;
    /**
     * The header views live inside the grid adapter's header view, not in the activity layout, so
     * they are reached through this holder rather than through the activity's own bindings.
     */
    protected ProductDetailActivity.HeaderViewHolder headerHolder;

    @BindView(R.id.zoomImageViewPager)
    protected HackyViewPager mZoomImageViewPager;

    @BindView(R.id.zoomLayout)
    protected ViewGroup mZoomLayout;

    @BindView(R.id.zoomBgLayout)
    protected View mZoomBgLayout;
    @BindView(R.id.closeButton)
    protected Button mCloseButton;
    @BindView(R.id.scrollContainer)
    protected RelativeLayout mMainLayout;
    @BindView(R.id.addProductFragment)
    protected FrameLayout mAddProductLayout;
    @BindView(R.id.blackLayout)
    protected View mBlackLayout;
    @BindView(android.R.id.list)
    protected RecyclerView mListview;
    /**
     * The collection the product was opened from, or null; when set it can enable the
     * remove-from-collection action and it supplies the id for opinion and removal requests.
     */
    private CollectionEntity collection;


    /**
     * The product that is going to be displayed in the detail view
     */
    ProductEntity product;
    /**
     * Set to true only by createLikeIntent; it swaps the flayred-by list in the header for the
     * likes and dislikes sections.
     */
    private boolean isOpinion;
    /**
     * The owner passed in the intent; it is the fallback referral id and is sent with like
     * requests, with -1 when it is absent.
     */
    private UserEntity owner;
    /**
     * True while the full-screen zoom pager is showing; back and up presses close the zoom before
     * doing anything else.
     */
    protected boolean zoomed;

    /**
     * These action views exist only after onCreateOptionsMenu has run, which is why bindPrice and
     * updateToggleChecked check them for null first.
     */
    @Nullable
    private Button buyButton;
    @Nullable
    private MenuItem buyMenuItem;
    @Nullable
    private MenuItem flayrMenuItem;
    private ToggleButton flayrToggle;
    /**
     * The users listed under the flayred-by header; restored from saved state and replaced by
     * bindFlayredUsers.
     */
    private UserEntity[] flayredUsers;
    private HorizontalListFragment flayredFragment;
    HorizontalListFragment likesFragment;
    HorizontalListFragment dislikesFragment;
    private int flayredUserTotal;
    /**
     * The user's collections, cached once loaded so that later openings of the picker skip the
     * request.
     */
    CollectionEntity[] collections;
    MenuItem removeFromCollectionItem;
    StaggeredGridLayoutManager layoutManager;
    @BindView(R.id.zoomPagerIndicator)
    protected CircleIndicator zoomindicator;
    @Nullable
    MenuItem likeMenuItem;

    /**
     * Both flags must be true for the navigation icon to be tinted white; in every other case it
     * is tinted black.
     */
    boolean lightIcons = true;

    boolean onTopOfImage = true;

    /**
     * Holds one entry per grid column; createLayoutManager resizes it to match the column count.
     */
    private int[] spanIds = {0, 1};

    ProductsRecyclerViewAdapter adapter;

    RecyclerView.OnScrollListener scrollListener = new ProductScrollListener(this);
    /**
     * True between onPause and onResume; showCollectionDialog returns early while it is set,
     * because a fragment cannot be shown once the state has been saved.
     */
    private boolean paused = false;
    private FragmentPositionListener fragmentListener = new FragmentDialogCallback(this);

    private View.OnClickListener clickListener = new ButtonClickListener(this);

    ProductListRequest relatedRequest;

    private ProductLikeRequest likeRequest;

    /**
     * The first image loaded into the header thumbnail; once it is set, bindProduct does not load
     * the thumbnail again.
     */
    private ImageEntity thumbImage;

    /**
     * Picasso holds its targets weakly, so this target is kept in a field while the image load
     * started by shareOnTwitter runs.
     */
    private com.squareup.picasso.Target thumbTarget = new TwitterShareCallback(this);

    void showBuyDialog() {
        // requireLogin is given an intent for this product's id and type; when it returns false
        // the action stops here, and the same guard is used by the other user actions.
        if (!requireLogin(createIntentForId(this, product.getId(), product.getType()))) {
            return;
        }
        Dialogs.showAlertDialog(this, getString(R.string.buy_dialog), R.string.see, R.string.cancel, new ShopClickListener(this), null).show();
    }

    /**
     * Any fragment tagged dialog is removed first, so at most one dialog is attached, because the
     * collection picker uses the same tag; addToBackStack lets a back press pop it.
     */
    void showAttributesDialog() {
        if (!requireLogin(createIntentForId(this, product.getId(), product.getType()))) {
            return;
        }
        ProductAttributesFragment dialog = ProductAttributesFragment.newInstance(this, product);
        dialog.refreshTotalPrice();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialog.show(ft, "dialog");
    }

    /**
     * Sets the toggle to the product's current state and then branches: a product that is already
     * flayred opens the collection chooser, and any other product is flayred first.
     */
    void syncFlayredState() {
        flayrToggle.setChecked(product.isFlayred());
        if (product.isFlayred()) {
            openCollectionChooser();
        } else {
            flayProduct();
        }
    }

    private void openCollectionChooser() {
        if (!requireLogin(createIntentForId(this, product.getId(), product.getType()))) {
            return;
        }

        // collections stays null until it has been loaded once; in that case loadCollections sends
        // the request and nothing is shown here.
        if (collections != null) {
            showCollectionDialog();
        } else {
            loadCollections();
        }
    }

    private void setupBottomToolbar() {
        // This must run before loadProductDetails, which disables likeMenuItem, and it sets
        // removeFromCollectionItem, which updateFloatingToolbar needs before it does any work.
        headerHolder.bottomToolbar.inflateMenu(R.menu.detail_activity_actions);
        headerHolder.bottomToolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
        likeMenuItem = headerHolder.bottomToolbar.getMenu().findItem(R.id.like).setVisible(true);
        removeFromCollectionItem = headerHolder.bottomToolbar.getMenu().findItem(R.id.action_delete_from_flayrlist);
        final Drawable shareIcon = headerHolder.bottomToolbar.getMenu().findItem(R.id.menu_share).getIcon();
        shareIcon.setColorFilter(ContextCompat.getColor(this, R.color.onyx_alpha), PorterDuff.Mode.SRC_IN);
        // mutate gives this icon its own drawable state, so the tint does not spread to other
        // places that use the same overflow drawable.
        headerHolder.bottomToolbar.getOverflowIcon().mutate().setColorFilter(ContextCompat.getColor(this, R.color.onyx_alpha), PorterDuff.Mode.SRC_IN);
        updateFloatingToolbar();
    }

    final void updateFloatingToolbar() {
        AppLog.debug("MIK_TAG", "updateFloatingToolbar");
        // Returns until setupBottomToolbar has looked up the remove item, so calls made before the
        // toolbar exists are ignored.
        if (null == removeFromCollectionItem) {
            return;
        }
        Menu menu = headerHolder.bottomToolbar.getMenu();
        // Sharing to Twitter is disabled when the Twitter app is not installed.
        menu.findItem(R.id.action_publication_twitter).setEnabled(isTwitterInstalled(getPackageManager()));

        final MenuItem removeFromFlayrItem = menu.findItem(R.id.action_remove_from_my_flayr);

        final boolean alreadyflayred = product.isFlayred();
        // Remove-from-collection is shown only when the screen was opened from a collection and
        // either the product is flayred or the collection belongs to the signed-in user. Example:
        // a collection owned by user 7, a viewer who is user 9 and a product that is not flayred
        // give false for both flags, so the item and the edit group are hidden.
        final boolean mRemoveProductFromCollection = (collection != null) && (alreadyflayred || collection.getOwner().getId() == FlayrUser.getInstance().getUserEntity().getId());
        final boolean hideOverFlowMenu = mRemoveProductFromCollection || alreadyflayred;
        setEditActionsVisible(hideOverFlowMenu);
        removeFromCollectionItem.setVisible(mRemoveProductFromCollection);
        removeFromFlayrItem.setVisible(alreadyflayred);
        setLikedState(product.isLiked());

        // Redraws the floating menu so the new item visibility takes effect.
        headerHolder.floatingActionMenu.invalidate();

        AppLog.debug("MIK_TAG", "removeFromMyFlayr + " + alreadyflayred);
        AppLog.debug("MIK_TAG", "mRemoveProductFromCollection = " + mRemoveProductFromCollection);
        AppLog.debug("MIK_TAG", "hideOverFlowMenu = " + hideOverFlowMenu);
    }

    private ProductsRecyclerViewAdapter createAdapter() {
        return new ProductsRecyclerViewAdapter(this, new ChildProductListener(this));
    }


    /**
     * Fills every header view from product. The method can run more than once, so each branch sets
     * visibility in both directions, and the thumbnail is loaded only on the first call.
     */
    final void bindProduct() {
        // The thumbnail is chosen in this order: the thumbImage already shown, then the product's
        // thumb picture, then its main picture.
        ImageEntity bestImage = thumbImage;
        if (bestImage == null) {
            bestImage = product.getThumbPicture();
        }
        if (bestImage == null) {
            bestImage = product.getPicture();
        }
        if (bestImage != null && thumbImage == null) {
            thumbImage = bestImage;
            Picasso.with(this).load(bestImage.getEncodedUrl()).fit().centerInside().into(headerHolder.productThumbImageView, new PaletteCallback(this));
        } else {
            AppLog.debug("MIK_TAG", "thumb picture is null");
        }

        // The main picture is used only when the pictures array is null or empty; otherwise the
        // array alone fills the pager. Example: a main picture and 3 pictures give those 3 items,
        // and a main picture with an empty array gives 1 item.
        ArrayList<ImageEntity> items = new ArrayList<ImageEntity>(3);
        if (product.getPicture() != null && (product.getPictures() == null || product.getPictures().length == 0)) {
            items.add(product.getPicture());
        }
        if (product.getPictures() != null) {
            Collections.addAll(items, product.getPictures());
        }

        headerHolder.productImageViewPager.setOnClickListener(new PagerClickListener(this));


        // The pager stays hidden while the header progress view is visible.
        headerHolder.productImageViewPager.setVisibility(headerHolder.progress.getVisibility() == View.VISIBLE ? GONE : VISIBLE);
        // The header pager and the zoom pager get separate adapters over the same list, so a page
        // index means the same image in both; zoomIn relies on this when it jumps to the tapped
        // position.
        ImageFragmentAdapter productDetailsImageFragmentAdapter = new ImageFragmentAdapter(getSupportFragmentManager(), this,
                items, false, fragmentListener, new ThumbHideCallback(this));
        headerHolder.productImageViewPager.setAdapter(productDetailsImageFragmentAdapter);
        mZoomImageViewPager.setAdapter(new ImageFragmentAdapter(getSupportFragmentManager(), this, items, true));
        mZoomImageViewPager.addOnPageChangeListener(new PagerPageChangeListener(this));

        //Indicators
        if (items.size() <= 1) {
            // With one image or none the dots are hidden. INVISIBLE keeps the header's space,
            // while GONE removes the zoom indicator from the layout.
            headerHolder.titleIndicator.setVisibility(View.INVISIBLE);
            zoomindicator.setVisibility(GONE);
        } else {
            headerHolder.titleIndicator.setVisibility(View.VISIBLE);
            zoomindicator.setVisibility(VISIBLE);
            headerHolder.titleIndicator.setViewPager(headerHolder.productImageViewPager);
            zoomindicator.setViewPager(mZoomImageViewPager);
        }
        headerHolder.productDetailsLayout.setVisibility(VISIBLE);

        // The description title, the separator and the text are shown and hidden together.
        if (!TextUtils.isEmpty(product.getDescription())) {
            headerHolder.descriptionTitleTextview.setVisibility(VISIBLE);
            headerHolder.numberTopSeparator.setVisibility(VISIBLE);

            headerHolder.expandableTextView.setVisibility(VISIBLE);
            headerHolder.expandableTextView.setText(product.getDescription());
            headerHolder.expandableTextView.setText(product.getDescription());


        } else {
            headerHolder.expandableTextView.setVisibility(GONE);
            headerHolder.descriptionTitleTextview.setVisibility(GONE);
            headerHolder.numberTopSeparator.setVisibility(GONE);
        }
        bindPrice();


        if (product.isAvailableMarketplace() && product.getMarketplace() != null) {
        }

        // The shop and brand names are underlined through HTML; the holder's click handlers act on
        // taps on these views.
        if (product.getBoutique() != null && !TextUtils.isEmpty(product.getBoutique().getName())) {
            headerHolder.shopTextView.setVisibility(VISIBLE);
            String text = getString(R.string.at_boutique) + " <u>" + product.getBoutique().getName() + "</u>";
            headerHolder.shopTextView.setText(Html.fromHtml(text));
        } else {
            headerHolder.shopTextView.setVisibility(GONE);
        }

        if (product.getBrand() != null && !TextUtils.isEmpty(product.getBrand().getName())) {
            headerHolder.brandTextView.setVisibility(VISIBLE);
            String text = " <u>" + product.getBrand().getName() + "</u>";
            headerHolder.brandTextView.setText(Html.fromHtml(text));
        } else {
            headerHolder.brandTextView.setVisibility(GONE);
        }

        headerHolder.nameTextView.setText(product.getName());

        updateToggleChecked();

        // Flayred by section
        headerHolder.flayrBySection.setVisibility(GONE);

        // Promo price

        if (!TextUtils.isEmpty(product.getDiscountPercentage())) {
            // A discount string D is shown on the badge as -D.
            headerHolder.badgePromoTextVIew.setText("-" + product.getDiscountPercentage());
            headerHolder.badgePromoTextVIew.setVisibility(VISIBLE);

            // On API 21 and below the badge background is tinted pink through DrawableCompat;
            // setBackground exists only from API 16, so older devices use the deprecated setter.
            if (Build.VERSION.SDK_INT <= 21) {
                Drawable newButtonBackground = DrawableCompat.wrap(headerHolder.badgePromoTextVIew.getBackground());
                DrawableCompat.setTint(newButtonBackground, ContextCompat.getColor(this, R.color.pink));
                if (Build.VERSION.SDK_INT < 16) {
                    headerHolder.badgePromoTextVIew.setBackgroundDrawable(newButtonBackground);
                } else {
                    headerHolder.badgePromoTextVIew.setBackground(newButtonBackground);
                }
            }
        } else {
            headerHolder.badgePromoTextVIew.setVisibility(View.GONE);
        }

        // RefreshRunnable runs 200 ms later on the looper of the thread that calls bindProduct.
        new Handler().postDelayed(new RefreshRunnable(this), 200);


        // Opinion mode replaces the flayred-by list with the likes and dislikes sections.
        if (!isOpinion) {
            bindFlayredUsers();
        } else {
            bindLikesSection();
        }

        // The like state and the options menu are refreshed last, after all product fields have
        // been bound.
        setLikedState(product.isLiked());
        invalidateOptionsMenu();

    }

    /**
     * Hides the line when there are no likers and the count is zero. Above 3 likes it shows a
     * single count link tagged -1; otherwise each liker becomes a link tagged with that user.
     * Example: two likers give user1's name and a comma, then a space, then user2's name.
     */
    final void bindLikes() {
        UserEntity[] likedBy = product.getLikedBy();
        final boolean hasLikers = likedBy != null && likedBy.length != 0;
        if (!(hasLikers || product.getLikeNumber() != 0)) {
            headerHolder.productLikesTextview.setVisibility(GONE);
            return;
        }
        headerHolder.productLikesTextview.setVisibility(VISIBLE);


        LinkTextBuilder builder = LinkTextBuilder.into(headerHolder.productLikesTextview).setUnderline(false);
        if (product.getLikeNumber() > 3) {
            builder.appendLink(getString(R.string.label_likes, product.getLikeNumber()), -1);
        } else {
            // likedBy can be null while likeNumber is nonzero; the loop then adds nothing.
            final int usersLen = likedBy != null ? likedBy.length : 0;
            for (int i = 0; i < usersLen; i++) {
                UserEntity user = likedBy[i];
                builder.appendLink(user.getDisplayName() + (i < usersLen - 1 ? "," : ""), user);
                builder.append(i < usersLen - 1 ? " " : "");
            }
        }
        builder.setClickListener(new UserClickHandler(this)).apply();
    }

    /**
     * Does nothing until the options menu has created flayrToggle; a null product leaves the
     * toggle unchecked.
     */
    final void updateToggleChecked() {
        if (flayrToggle != null) {
            flayrToggle.setChecked(product != null && product.isFlayred());
        }
    }


    /**
     * Runs on every onPrepareOptionsMenu as well as from bindProduct.
     */
    private void bindPrice() {
        if (product.getPrice() != null && product.getPrice().length() != 0) {
            headerHolder.priceTextView.setText(product.getPrice());
            headerHolder.priceTextView.setVisibility(VISIBLE);
        } else {
            headerHolder.priceTextView.setVisibility(GONE);
        }

        // A non-empty original price is shown struck through, and the current price is recolored
        // with the discount color.
        if (!TextUtils.isEmpty(product.getOriginalPrice())) {
            headerHolder.originalPriceTextView.setText(product.getOriginalPrice());
            headerHolder.originalPriceTextView.setPaintFlags(headerHolder.originalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            headerHolder.originalPriceTextView.setVisibility(VISIBLE);
            headerHolder.priceTextView.setTextColor(ContextCompat.getColor(this, R.color.discount_price));
        }

        // The action views exist only after onCreateOptionsMenu; until then only the header price
        // views are set.
        if (buyButton != null) {
            // The offer button is shown only when the product is not on the marketplace and has a
            // buy URL; its label falls back to more_info when there is no price.
            headerHolder.offerButton.setVisibility(!product.isAvailableMarketplace() && !TextUtils.isEmpty(product.getBuyUrl())
                    ? VISIBLE : GONE);
            headerHolder.offerButton.setText(TextUtils.isEmpty(product.getPrice()) ? getString(R.string.more_info) : product.getPrice());
            buyMenuItem.setVisible(product.isAvailableMarketplace());
            // A marketplace product shows its price on the buy button while the quantity is
            // positive and sold_out when it is not; at zero the buy item is disabled.
            if (product.isAvailableMarketplace()) {
                buyMenuItem.setVisible(true);
                buyButton.setText(product.getMarketplace().getQuantity() > 0 ? product.getPrice() : getString(R.string.sold_out));
                buyMenuItem.setEnabled(product.getMarketplace().getQuantity() > 0);
            }
        }
    }

    private void loadRelatedProducts() {
        mListview.setVisibility(VISIBLE);
        // The request is kept in relatedRequest, and its two callback objects are given this
        // activity.
        relatedRequest = new ProductListRequest(product, 0, null, new ProductListCallback2(this), new ProductListErrorCallback2(this));
        relatedRequest.execute();
    }

    private void bindFlayredUsers() {
        // The flayred-by section is filled only when 3 or more users flayred the product. Example:
        // a count of 2 leaves the section hidden, as bindProduct left it.
        if (product.getFlayrNumber() >= 3) {
            headerHolder.flayrBySectionLoading.setVisibility(VISIBLE);
            headerHolder.flayredByTitleTextView.setText(getResources().getQuantityString(R.plurals.flayred_by, product.getFlayrNumber(), product
                    .getFlayrNumber()));
            // The fragment comes from the header layout and is configured only the first time;
            // later calls reuse it.
            if (flayredFragment == null) {
                flayredFragment = (HorizontalListFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.flayrsFragment);
                flayredFragment.setAdapter(new UserHorizontalAdapter(this));
                flayredFragment.setListener(this);
            }
            // A missing list becomes an empty array, so refreshFlayredList still clears the
            // adapter.
            if (product.getFlayredBy() != null) {
                flayredUsers = product.getFlayredBy();
            } else {
                flayredUsers = new UserEntity[0];
            }
            refreshFlayredList();
        }
    }

    private void bindLikesSection() {
        // Both fragments are looked up and given adapters together on the first call, because only
        // likesFragment is checked for null.
        if (likesFragment == null) {
            likesFragment = (HorizontalListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.likesFragment);
            dislikesFragment = (HorizontalListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.dislikesFragment);
            likesFragment.setAdapter(new UserHorizontalAdapter(this));
            dislikesFragment.setAdapter(new UserHorizontalAdapter(this));

            likesFragment.setListener(this);
            dislikesFragment.setListener(this);

        }
        headerHolder.flayrBySectionLoading.setVisibility(GONE);

        // loadCollectionItems reads collection.getId(), so opinion mode needs collection to be
        // set.
        loadCollectionItems();
    }

    /**
     * White is used only when the toolbar sits over the product image and lightIcons is true.
     * Example: onTopOfImage true and lightIcons false give black.
     */
    final void updateNavigationIconTint() {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        int color = (onTopOfImage && lightIcons) ? Color.argb(255, 255, 255, 255) : Color.argb(255, 0, 0, 0);
        if (getToolbar().getNavigationIcon() != null) {
            getToolbar().getNavigationIcon().setColorFilter(color, mode);
        }
    }

    /**
     * Clears the adapter and refills it from flayredUsers; the section is made visible only when
     * there is at least one user.
     */
    private void refreshFlayredList() {
        headerHolder.flayrBySectionLoading.setVisibility(GONE);
        if (flayredFragment == null || flayredFragment.getAdapter() == null) {
            return;
        }
        UserHorizontalAdapter adapter = (UserHorizontalAdapter) flayredFragment.getAdapter();
        if (flayredUsers != null) {
            adapter.clear();
            adapter.addAll(flayredUsers);
        }
        if (flayredUsers != null && flayredUsers.length > 0) {
            headerHolder.flayrBySection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The owner of the product's own collection takes priority, then the owner extra, and
     * otherwise the result is null. Example: a collection owned by user 42 gives "42" even when
     * owner is also set.
     */
    @Nullable
    private String getReferralUserId() {
        String ownerId = null;
        if (product.getCollection() != null && product.getCollection().getOwner() != null) {
            ownerId = String.valueOf(product.getCollection().getOwner().getId());
        } else if (owner != null) {
            ownerId = String.valueOf(owner.getId());
        }
        return ownerId;
    }

    private void loadProductDetails() {

        // Like stays disabled while the details load; likeMenuItem must already exist from
        // setupBottomToolbar.
        likeMenuItem.setEnabled(false);
        new ProductDetailRequest(product.getType(), product.getId(), getReferralUserId(), new ProductDetailsLoadCallback(this), new ProductDetailsErrorCallback(this)).execute();
    }

    /**
     * Shows the loading overlay, then sends the user, product id and type, and adds
     * referral_user_id only when one is found.
     */
    private void flayProduct() {
        if (!requireLogin(createIntentForId(this, product.getId(), product.getType()))) {
            return;
        }
        mFlayredContainer.setVisibility(View.VISIBLE);
        mFlayredImageView.startLoading();
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("user_id", "" + FlayrUser.getInstance().getUserEntity().getId());
        params.put("product_id", "" + product.getId());
        params.put("product_type", product.getType());


        String ownerId = getReferralUserId();
        if (!TextUtils.isEmpty(ownerId)) {
            params.put("referral_user_id", ownerId);
        }
        showToolbarProgress();

        new ZandRequest(new FlayrAddCallback(this), new FlayrAddErrorCallback(this), params).execute();

    }

    private void loadCollections() {
        // The header progress view doubles as an in-flight flag: while it is visible, no second
        // collections request is sent.
        if (headerHolder.progress.getVisibility() != View.VISIBLE) {
            headerHolder.progress.setVisibility(VISIBLE);
            new CollectionsRequest(FlayrUser.getInstance().getUserEntity().getId(), new ProductMetaCallback(this), new ProductMetaErrorCallback(this)).execute();
        }
    }

    private void removeFromCollection() {
        // Does nothing when the screen was not opened from a collection.
        if (collection != null) {
            mFlayredContainer.setBackgroundColor(0xDDFFFFFF);
            mFlayredContainer.setVisibility(View.VISIBLE);
            mFlayredImageView.startLoading();
            new RemoveFromCollectionRequest(collection.getId(), product.getId(), product.getType(), new FlayrRemoveCallback(this), new FlayrRemoveErrorCallback(this)).execute();
        }
    }

    /**
     * Unlike flayProduct, this does not call requireLogin and sends no referral id.
     */
    private void unflayProduct() {

        mFlayredContainer.setBackgroundColor(0xDDFFFFFF);
        mFlayredContainer.setVisibility(View.VISIBLE);
        mFlayredImageView.startLoading();

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("user_id", "" + FlayrUser.getInstance().getUserEntity().getId());
        params.put("product_id", "" + product.getId());
        params.put("product_type", product.getType());

        new UnflayrRequest(new UnflayrCallback(this), new UnflayrErrorCallback(this), params).execute();
    }

    private void loadCollectionItems() {
        new UserOpinionRequest(collection.getId(), product.getId(), product.getType(), new SectionLoadCallback(this), new SectionErrorCallback(this)).execute();
    }

    @SuppressLint("NewApi")
    final void showCollectionDialog() {

        if (paused || isFinishing() || isActivityDestroyed()) {
            return;
        }
        // These overlay layers stay visible until onResult hides them.
        mAddProductLayout.setVisibility(View.VISIBLE);
        mBlackLayout.setVisibility(View.VISIBLE);

        // The old dialog is removed in its own committed transaction before show adds the new one
        // under the same tag.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ft.commit();

        final DialogFragment dialog = CollectionPickerDialog.newInstance(this, product, collections);
        final FragmentManager fm = getSupportFragmentManager();
        try {
            dialog.show(fm, "dialog");
        } catch (IllegalStateException e) {
            Mint.addExtraData("isPaused", Boolean.toString(paused));
            Mint.addExtraData("isFinishing", Boolean.toString(isFinishing()));
        }
    }

    @Override
    protected boolean isFacebookEnabled() {
        return true;
    }

    private void shareOnFacebook() {
        // Shares the product's public URL, and FacebookShareCallback receives the outcome.
        shareContent(new com.facebook.share.model.ShareLinkContent.Builder().setContentUrl(Uri.parse(product.getFlayrUrl())).build(), new FacebookShareCallback(this));

    }

    private void shareOnTwitter() {
        // The share goes on in thumbTarget once the main picture has loaded.
        Picasso.with(this).load(product.getPicture().getEncodedUrl()).into(thumbTarget);

    }

    /**
     * The intent carries a new ProductEntity that holds only the id and type; everything else must
     * come from the detail request.
     */
    public static Intent createIntentForId(Context context, int productId, String entityType) {
        ProductEntity product = new ProductEntity();
        product.setId(productId);
        product.setType(entityType);
        return createParentIntent(context, product, null, null);
    }

    public static Intent createIntent(Context context, ProductEntity product) {
        return createParentIntent(context, product,null,null);

    }
    /**
     * Every intent factory ends here. The keys match the ones read in onCreate and written in
     * onSaveInstanceState, and parentClass is stored under a plain key.
     */
    protected static Intent buildIntent(Context context, Class<? extends ProductDetailActivity> clazz, ProductEntity product, CollectionEntity collection, UserEntity userEntity, String parentClass) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ProductDetailActivity.PRODUCT_EXTRA, product);
        bundle.putParcelable(ProductDetailActivity.PRODUCT_COLLECTION_EXTRA_NAME, collection);
        bundle.putParcelable(ProductDetailActivity.PRODUCT_OWNER_EXTRA_NAME, userEntity);
        bundle.putString("parentClass", parentClass);
        return new Intent(context, clazz).putExtras(bundle);
    }

    void setResultWithProduct(int code) {
        Intent intent = new Intent();
        intent.putExtra("product", product);
        setResult(code, intent);
    }

    /**
     * Keeps only one of like and dislike: a liked product loses the like item, and any other
     * product loses dislike.
     */
    public static void inflateBottomMenu(@NonNull Menu menu, @android.support.annotation.NonNull MenuInflater inflater, ProductEntity productEntity) {
        inflater.inflate(R.menu.menu_product_bottom_sheet, menu);
        menu.removeItem(productEntity.isLiked() ? R.id.like : R.id.dislike);
    }

    /**
     * A shared handler for product bottom sheets, so other activities can call it; like and
     * dislike both toggle the like state.
     */
    public static void handleMenuItemClick(BaseActivity baseActivity, ProductEntity product, int menuItemId, int position) {
        AppLog.debug("MIK_TAG", "clik on menuItemId = " + menuItemId);
        switch (menuItemId) {
            case R.id.like:
            case R.id.dislike:
                ProductActions.toggleLikeFromActivity(baseActivity, product, null, position);
                break;
            case R.id.share:
                // The thumbnail URL is passed when there is one, and null otherwise.
                ShareUtils.share(baseActivity, null, baseActivity.getString(R.string.product_msg_on_twitter, ProductEntity.buildUrl(product)), product.getThumbPicture() != null ? product.getThumbPicture().getEncodedUrl() : null);
                break;
            case R.id.flayr:
                ProductActions.flayProductFromActivity(baseActivity, product, null, position);
                break;
        }

    }

    @Override
    protected void onMenuAction(int actionId, Object obj, int menuItemId) {
        // The bottom sheet reports the chosen item's id last, as BoutiqueDetailActivity reads it;
        // no referring user is known for a related product.
        handleMenuItemClick(this, (ProductEntity) obj, menuItemId, -1);
    }

    @Override
    protected void populateMenu(@NonNull Menu bottomMenu, @NonNull MenuInflater menuInflater, Object obj) {
        inflateBottomMenu(bottomMenu, menuInflater, (ProductEntity) obj);
    }

    private void openProfile(UserEntity userEntity) {
        if (userEntity != null) {
            startActivity(ProfileActivity.newIntent(this, userEntity));
        }
    }

    @Override
    public void onItemClick(HorizontalListFragment vegetableStaggeredFragment, int position, Object object) {
        openProfile((UserEntity) object);
    }

    /**
     * Sends the product URL as plain text through ACTION_SEND and records the share as email.
     */
    private void shareByEmail() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, product.getFlayrUrl());
        i.setType("text/plain");
        trackShare("email");
        startActivity(i);
    }

    public static Intent createCollectionIntent(Context context, ProductEntity product, CollectionEntity collection) {
        return createParentIntent(context,product, collection,null);
    }

    public static Intent createParentIntent(Context context, ProductEntity product, CollectionEntity collection,String parentClass) {
        return buildIntent(context,ProductDetailActivity.class, product, collection, null,parentClass);
    }

    /**
     * Same as createParentIntent, plus the opinion flag that onCreate reads into isOpinion.
     */
    public static Intent createLikeIntent(Context context, ProductEntity product, CollectionEntity collection) {
        Intent intent = createParentIntent(context,product, collection, null);
        intent.putExtra(PRODUCT_IS_OPINION_EXTRA_NAME, true);
        return intent;
    }


    void trackShare(String medium) {
        // Records a product share event, labelled with the medium given.
        sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("product").setAction("share").setLabel(medium).build());
    }

    /**
     * Shows the zoom pager at the tapped page: the action bar hides, the pager and its background
     * are animated over 300 ms, and ZoomInEndRunnable runs after 230 ms.
     */
    void zoomIn(int position) {
        zoomed = true;
        assert getSupportActionBar() != null;
        getSupportActionBar().hide();
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        mZoomImageViewPager.setCurrentItem(position);
        mZoomImageViewPager.setAlpha(1.0f);
        ObjectAnimations.translateY(mZoomImageViewPager, interpolator, 0, 300, null, 230L);
        mZoomBgLayout.setAlpha(0.0f);
        ObjectAnimations.fadeAlpha(mZoomBgLayout, interpolator, 1.0f, 300, null, 0L);
        mZoomLayout.postDelayed(new ZoomInEndRunnable(this), 230L);
    }

    private void zoomOut(int position) {
        // zoomed is cleared at once, so back presses during the 200 ms fades get normal handling;
        // ZoomOutEndRunnable runs when the delay ends.
        zoomed = false;
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        ObjectAnimations.fadeAlpha(mZoomBgLayout, interpolator, 0.0f, 200, null, 0);
        ObjectAnimations.fadeAlpha(mZoomImageViewPager, interpolator, 0.0f, 200, null, 0);
        mZoomLayout.postDelayed(new ZoomOutEndRunnable(this), 200);
    }

    private void setEditActionsVisible(boolean visible) {
        headerHolder.bottomToolbar.getMenu().setGroupVisible(R.id.edit_actions, visible);
    }

    /**
     * Also called from onBackPressed with false and two nulls, so it must not use dialog or
     * collectionEntity.
     */
    @Override
    public void onResult(boolean productAdded, CollectionEntity collectionEntity, CollectionPickerDialog dialog) {
        removeFromCollectionItem.setVisible(collection != null && productAdded);

        mBlackLayout.setVisibility(View.GONE);
        mAddProductLayout.setVisibility(View.GONE);
        flayrMenuItem.setEnabled(true);
        KeyboardUtils.hideKeyboard(this);
        // Any result, even one where nothing was added, sets the has-flayred flag once and saves
        // the user.
        AppLog.verbose("ProductDetailActivity", "hasflayred : " + FlayrUser.getInstance().isFlayred());
        if (!FlayrUser.getInstance().isFlayred()) {
            FlayrUser.getInstance().setHasFlayred(true);
            FlayrUser.getInstance().save(this);
        }

        // The checkmark is shown only when the product was actually added.
        if (productAdded) {
            mFlayredContainer.setVisibility(View.VISIBLE);
            mFlayredImageView.showCheckmark();
        }


    }

    @Override
    public void onCancel() {
        // The hiding runs through runOnUiThread, and only while the activity is neither finishing
        // nor destroyed.
        if (!isFinishing() && !isActivityDestroyed()) {
            runOnUiThread(new HideContainerRunnable(this));
        }
    }

    @Override
    public void onConfirm() {
        if (!isFinishing() && !isActivityDestroyed()) {
            runOnUiThread(new HideFlayredContainerRunnable(this));
        }
    }

    /**
     * Starts from two columns, then adds one in landscape and one on large screens. Example: a
     * large screen in landscape gets 4 columns and spanIds {0,1,2,3}.
     */
    protected StaggeredGridLayoutManager createLayoutManager() {
        int numColomns = 2;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            numColomns++;
        }
        if (getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            numColomns++;
        }
        spanIds = new int[numColomns];
        for (int i = 0; i < numColomns; i++) {
            spanIds[i] = i;
        }
        return new StaggeredGridLayoutManager(numColomns, StaggeredGridLayoutManager.VERTICAL);
    }


    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();

    }

    @Override
    public void onBackPressed() {
        // Back closes the zoom first, then the add-to-collection overlay, and only after that
        // leaves the screen.
        if (zoomed) {
            zoomOut(mZoomImageViewPager.getCurrentItem());
        } else if (mAddProductLayout.getVisibility() == View.VISIBLE) {
            onResult(false, null, null);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.closeButton)
    protected void onCloseButtonClick() {
        zoomOut(mZoomImageViewPager.getCurrentItem());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state takes priority over the intent; both use the same keys, so the reads below
        // serve either source. flayredUsers and its total come only from saved state.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        assert getSupportActionBar() != null;
        getToolbar().getBackground().setAlpha(0);
        setLogoVisible(false);
        getTitleView().setVisibility(VISIBLE);
        getTitleView().setAlpha(0);

        if (savedInstanceState != null) {
            Parcelable[] restoredUsers = savedInstanceState.getParcelableArray(PRODUCT_FLAYRED_USERS);
            flayredUsers = restoredUsers != null ? Arrays.copyOf(restoredUsers, restoredUsers.length, UserEntity[].class) : null;
            flayredUserTotal = savedInstanceState.getInt("flayredUserTotal");
        } else {
            savedInstanceState = getIntent().getExtras();
        }

        product = savedInstanceState.getParcelable(PRODUCT_EXTRA);
        collection = savedInstanceState.getParcelable(PRODUCT_COLLECTION_EXTRA_NAME);
        owner = savedInstanceState.getParcelable(PRODUCT_OWNER_EXTRA_NAME);
        isOpinion = savedInstanceState.getBoolean(PRODUCT_IS_OPINION_EXTRA_NAME, false);

        // The adapter must exist before the header is inflated, because it supplies the parent
        // view for the header's layout params.
        adapter = createAdapter();
        View header = LayoutInflater.from(this).inflate(R.layout.header_product_details, adapter.getParentView(), false);
        headerHolder = new ProductDetailActivity.HeaderViewHolder(this, header);

        adapter.addHeaderView(header);

        layoutManager = createLayoutManager();
        mListview.setAdapter(adapter);
        mListview.setLayoutManager(layoutManager);
        mListview.addOnScrollListener(scrollListener);

        // The order matters: the toolbar sets likeMenuItem, which loadProductDetails disables, and
        // bindProduct needs headerHolder.
        headerHolder.progress.setVisibility(VISIBLE);
        setupBottomToolbar();
        loadProductDetails();
        bindProduct();
        loadRelatedProducts();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_product_detail, menu);

        // The buy and flayr action views exist only after inflation, and both share clickListener.
        buyMenuItem = menu.findItem(R.id.buyButton);
        flayrMenuItem = menu.findItem(R.id.flayrButton);

        buyButton = (Button) ButterKnife.findById(buyMenuItem.getActionView(), R.id.buyButton);
        buyButton.setOnClickListener(clickListener);
        flayrToggle = (ToggleButton) ButterKnife.findById(flayrMenuItem.getActionView(), R.id.flayrButton);
        flayrToggle.setOnClickListener(clickListener);

        FontManager.applyTypefaceToAll(Font.Regular, buyButton, flayrToggle);

        // Tints the navigation icon now, so it matches the current toolbar state.
        updateNavigationIconTint();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home handles the zoom or up navigation and returns at once; every other case also passes
        // through the base class.
        boolean result = true;
        switch (item.getItemId()) {

            case android.R.id.home: {
                if (zoomed) {
                    zoomOut(mZoomImageViewPager.getCurrentItem());
                    return true;
                } else {
                    Intent upIntent = NavUtils.getParentActivityIntent(this);
                    // When this screen is not in the app's own task, up rebuilds the parent stack;
                    // otherwise it clears back to the existing parent.
                    if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                        TaskStackBuilder.create(this)
                                .addNextIntentWithParentStack(upIntent)
                                .startActivities();
                    } else {
                        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        NavUtils.navigateUpTo(this, upIntent);
                    }
                    return true;
                }

            }
            case R.id.like:
                // setLikedState flips the checked state first, so when item is likeMenuItem the
                // request receives the new state.
                setLikedState(!item.isChecked());
                requestLike(item.isChecked());
                break;
            case R.id.action_share_link:
                shareByEmail();
                break;
            case R.id.action_publication_facebook:
                shareOnFacebook();
                break;
            case R.id.action_publication_twitter:
                shareOnTwitter();
                break;

            case R.id.action_remove_from_my_flayr:
                unflayProduct();
                break;
            case R.id.action_delete_from_flayrlist:
                removeFromCollection();
                break;
            default:
                break;
        }
        result = super.onOptionsItemSelected(item);
        return result;
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Re-syncs the price and the toggle each time the menu is prepared, which includes every
        // invalidateOptionsMenu call.
        bindPrice();
        updateToggleChecked();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that onCreate restores.
        outState.putParcelable(PRODUCT_EXTRA, product);
        outState.putBoolean(PRODUCT_IS_OPINION_EXTRA_NAME, isOpinion);
        outState.putParcelable(PRODUCT_COLLECTION_EXTRA_NAME, collection);
        outState.putParcelable(PRODUCT_OWNER_EXTRA_NAME, owner);
        outState.putParcelableArray(PRODUCT_FLAYRED_USERS, org.apache.commons.lang3.ArrayUtils.clone(flayredUsers));
        outState.putInt("flayredUserTotal", flayredUserTotal);

        AppLog.error("ProductDetailActivity", "onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.getInstance().trackProduct(product);
        // The delegate is set only while the activity is started and is cleared again in onStop.
        mFlayredImageView.setDelegate(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mFlayredImageView.setDelegate(null);

    }


    final void openShopBoutique() {
        // Opens BoutiqueDetailActivity for the product's boutique; nothing happens when there is
        // none.
        if (product == null || product.getBoutique() == null) {
            return;
        }
        startActivity(BoutiqueDetailActivity.newIntent(this, product.getBoutique().getId()));
    }

    /**
     * Sets the item's checked state, then sets the matching state on the selector drawable and
     * uses its current drawable as the icon; does nothing before setupBottomToolbar.
     */
    final void setLikedState(boolean like) {
        if (likeMenuItem != null) {
            likeMenuItem.setChecked(like);
            StateListDrawable drawable = (StateListDrawable) ContextCompat.getDrawable(this, R.drawable.ic_love_toggle_selector);
            drawable.setState(new int[]{likeMenuItem.isChecked() ? android.R.attr.state_checked : android.R.attr.state_empty});
            likeMenuItem.setIcon(drawable.getCurrent());
        }
    }

    final void openBrandBoutique() {
        // Opens BoutiqueDetailActivity with the brand's id; nothing happens when there is no
        // brand.
        if (product == null || product.getBrand() == null) {
            return;
        }
        startActivity(BoutiqueDetailActivity.newIntent(this, product.getBrand().getId()));
    }

    private void requestLike(final boolean currentState) {
        // A like request that is still running is cancelled, so only the latest one reports. The
        // like item is disabled before sending, and -1 is sent when there is no owner.
        if (likeRequest != null && likeRequest.isRunning()) {
            likeRequest.cancel();
        }
        likeMenuItem.setEnabled(false);
        likeRequest = new ProductLikeRequest(currentState, product.getId(), product.getType(), owner != null ? owner.getId() : -1, new FlayrStateCallback(
                this, currentState), new FlayrStateErrorCallback(this, currentState));
        likeRequest.execute();
    }

    @Override
    protected boolean usesGoogleApi() {
        return true;
    }

    @Override
    protected com.google.android.gms.appindexing.Action createAppIndexAction() {
        // No index action is built when there is no product URL.
        if (product == null || TextUtils.isEmpty(product.getFlayrUrl())) {
            return null;
        }
        return com.google.android.gms.appindexing.Action.newAction("http://schema.org/ViewAction", product.getName(), product.getFlayrUri());
    }

    @Deprecated

    public File saveShareImage(Context context, String file_name, Bitmap bitmap) {
        // Writes a JPEG at quality 20 to a fixed file name in the app's external files directory,
        // so each call overwrites the last; on IOException it logs and still returns the file.
        File result = new File(getExternalFilesDir(null), "tmp_image_share_twitter.jpg");
        try {
            result.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
            byte[] bitmapdata = bos.toByteArray();


            FileOutputStream fos = new FileOutputStream(result);
            try {
                fos.write(bitmapdata);
                fos.flush();
            } finally {
                fos.close();
            }


        } catch (IOException e) {
            AppLog.error("ProductDetailActivity", e.getMessage());
        }
        return result;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_product);
    }

    /**
     * Holds the views of the product header at the top of the detail grid, binds them from the
     * inflated header, and applies the fonts named by their annotations. Taps on the offer button, the
     * shop name and the brand name go back to the owning activity, which opens the buy dialog or the
     * boutique screen.
     */
    public static class HeaderViewHolder {

        @BindView(R.id.floatingLayout)
        ViewGroup floatingLayout;
        @BindView(R.id.bottomToolbar)
        Toolbar bottomToolbar;
        @DefaultFont
        @BindView(R.id.expandable_text)
        TextView expandableText;
        @BindView(R.id.floatingActionMenu)
        ActionMenuView floatingActionMenu;
        @BindView(R.id.productLikesTextview)
        TextView productLikesTextview;
        @DefaultFont
        @BindView(R.id.likesTextView)
        TextView likesTextView;
        @DefaultFont
        @BindView(R.id.dislikesTextView)
        TextView dislikesTextView;
        @BindView(R.id.productThumbImageView)
        ResizableImageView productThumbImageView;
        @BindView(R.id.productImageViewPager)
        ResizableViewPager productImageViewPager;
        @BindView(R.id.flayred_by_section)
        LinearLayout flayrBySection;
        @BindView(R.id.flayred_loading_section)
        RelativeLayout flayrBySectionLoading;

        @BindView(R.id.productDetailsLayout)
        ViewGroup productDetailsLayout;
        @BindView(R.id.listTitleSeparator)
        View listTitleSeparator;

        @BindView(android.R.id.progress)
        View progress;

        @DefaultFont
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @DefaultFont
        @BindView(R.id.initialPrice)
        TextView originalPriceTextView;

        @DefaultFont(font = Font.Semibold)
        @BindView(R.id.descriptionTitleTextview)
        TextView descriptionTitleTextview;
        @DefaultFont
        @BindView(R.id.expand_text_view)
        ExpandableTextView expandableTextView;

        @DefaultFont(font = Font.Semibold)
        @BindView(R.id.priceTextView)
        TextView priceTextView;
        @DefaultFont(font = Font.Semibold)
        @BindView(R.id.listTitleTextView)
        TextView listTitleTextView;
        @BindView(R.id.pagerIndicator)
        CircleIndicator titleIndicator;
        @BindView(R.id.numberTopSeparator)
        View numberTopSeparator;

        @DefaultFont(font = Font.Semibold)
        @BindView(R.id.offerButton)
        Button offerButton;

        @DefaultFont(font = Font.Light)
        @BindView(R.id.shopTextView)
        TextView shopTextView;

        @DefaultFont(font = Font.Semibold)
        @BindView(R.id.brandTextView)
        TextView brandTextView;

        @DefaultFont(font = Font.Semibold)
        @BindView(R.id.flayredByTitleTextView)
        TextView flayredByTitleTextView;
        @DefaultFont(font = Font.Semibold)
        @BindView(R.id.badgePromoTextView)
        TextView badgePromoTextVIew;
        /**
         * The activity that receives the three click handlers.
         */
        final ProductDetailActivity activity;
        View rootView;

        /**
         * Binding runs before the font pass, so the annotated fields already hold views when the fonts
         * are applied.
         */
        HeaderViewHolder(ProductDetailActivity activity, @NonNull View rootView) {
            this.activity = activity;
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
            FontManager.applyDefaultTypefaces(this);
        }

        /**
         * Opens the boutique screen with the brand's id.
         */
        @OnClick(R.id.brandTextView)
        protected void brandClick(){
            activity.openBrandBoutique();
        }

        /**
         * Asks for login if needed, then opens the buy confirmation dialog.
         */
        @OnClick(R.id.offerButton)
        protected void offerClick(){
            activity.showBuyDialog();
        }

        /**
         * Opens the boutique screen for the product's shop.
         */
        @OnClick(R.id.shopTextView)
        protected void shopClick(){
            activity.openShopBoutique();
        }

    }
}
