/*
 * Shows the products of one InstaFlayr list in a staggered grid below a header with the list's
 * cover and title. When someone else owns the list, the header also shows the owner, a follow
 * button and like controls. The list arrives parcelled in the arguments and is read in
 * initFromBundle before the header is bound; onSaveInstanceState writes it back under the same
 * key. Paged and refresh requests both filter by collection id with the list's id. The adapter
 * carries a spacer of action-bar height, matched by the toolbar offset set in onViewCreated, and a
 * BaseActivity host has its beacon turned off on attach.
 */
package com.privalio.fragment.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.torrezo.flayr.BaseActivity;
import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.ProductsRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.base.ProductListFragment;
import com.privalio.fragment.base.StaggeredGridListFragment;
import com.privalio.request.BaseRequest;
import com.privalio.request.ProductListRequest;
import com.privalio.ui.transform.CircleTransform;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.ScaleImageView;
import com.privalio.util.ObjectAnimations;
import com.privalio.ui.ScreenUtils;

public class InstaFlayrListFragment extends StaggeredGridListFragment {

    public static final String EXTRA_INSTA_FLAYR_LIST = InstaFlayrListFragment.class.getName() + ".EXTRA_INSTALIST";

    private View headerView;
    InstaFlayrListEntity instaFlayrList;

    public static InstaFlayrListFragment newInstance(Context context, InstaFlayrListEntity list) {
        Bundle args = new Bundle(1);
        args.putParcelable(EXTRA_INSTA_FLAYR_LIST, list);
        return instantiateFragment(context, InstaFlayrListFragment.class, args);
    }

    /**
     * False for a null user or a logged-out session; otherwise it compares the user's id with the
     * logged-in user's id.
     */
    private static boolean isCurrentUser(UserEntity user) {
        return user != null && FlayrUser.getInstance().isLoggedIn() && FlayrUser.getInstance().getUser().getId() == user.getId();
    }

    /**
     * Resets the image to 80% scale, full opacity and visible. It then runs a fade toward alpha 0
     * and a scale toward 1.5 with the same accelerating interpolator, with
     * HideOnAnimationEndListener attached to the scale animation.
     */
    static void animateImageIn(final ImageView image) {
        image.setScaleX(0.8f);
        image.setScaleY(0.8f);
        image.setAlpha(1f);
        image.setVisibility(View.VISIBLE);

        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        ObjectAnimations.fadeAlpha(image, interpolator, 0f, 500, null, 50);
        ObjectAnimations.scale(image, interpolator, 1.5f, 500, new HideOnAnimationEndListener(image), 0);
    }

    private void bindHeader() {
        // The header is inflated and added to the adapter only once, and later calls rebind the
        // same view. The cast relies on the adapter built by createProductsAdapter.
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_instaflayrlist_layout, null);
            ((ProductsRecyclerViewAdapter) getAdapter()).addHeader(headerView);
        }

        // Without a list or an owner, the header views stay unbound.
        if (instaFlayrList != null && instaFlayrList.getOwner() != null) {

            final boolean isCurrent = isCurrentUser(instaFlayrList.getOwner());

            final View userLayout = ButterKnife.findById(headerView, R.id.userLayout);
            final ImageView userImageView = ButterKnife.findById(headerView, R.id.userImageView);
            final ImageView doubleTapLike = ButterKnife.findById(headerView, R.id.doubleTapLike);
            final TextView usernameTextView = ButterKnife.findById(headerView, R.id.usernameTextView);
            final Button followButton = ButterKnife.findById(headerView, R.id.followButton);
            final ScaleImageView imageView = ButterKnife.findById(headerView, R.id.imageView);
            final TextView label02TextView = ButterKnife.findById(headerView, R.id.label02TextView);
            final ToggleButton likeToggleButton = ButterKnife.findById(headerView, R.id.likeToggleButton);
            final TextView productLikesTextview = ButterKnife.findById(headerView, R.id.productLikesTextview);

            FontManager.applyTypefaceToAll(Font.Semibold, usernameTextView, productLikesTextview);
            FontManager.applyTypeface(Font.Regular, label02TextView);

            label02TextView.setText(instaFlayrList.getTitle());

            imageView.loadImage(instaFlayrList.getCoverImage(), true);
            // On the user's own list, the user row and like toggle are hidden and none of the
            // listeners below are attached.
            userLayout.setVisibility(isCurrent ? View.GONE : View.VISIBLE);
            likeToggleButton.setVisibility(isCurrent ? View.GONE : View.VISIBLE);

            if (!isCurrent) {
                imageView.setOnDoubleTapListener(new FavoriteToggleClickListener(this, doubleTapLike, likeToggleButton));

                usernameTextView.setText(instaFlayrList.getOwner().getUsername());

                // The avatar is circle-cropped and fitted, with default_user shown until it loads.
                Picasso.with(getContext()).load(instaFlayrList.getOwner().getProfilePicture().getUrl())
                        .transform(new CircleTransform()).fit().placeholder(R.drawable.default_user).into(userImageView);

                usernameTextView.setOnClickListener(new ProfileOpenListener(this));

                // The label reflects the current follow state, and FollowClickListener receives
                // the button so it can change it.
                followButton.setText(instaFlayrList.getOwner().isFollowed() ? R.string.followed : R.string.follow);
                followButton.setOnClickListener(new FollowClickListener(this, followButton));

                // The initial checked state comes from the list's flayred property.
                likeToggleButton.setChecked(instaFlayrList.getProperties().isFlayred());
                likeToggleButton.setOnClickListener(new LikeClickListener(this, likeToggleButton, doubleTapLike));
            }
        }
    }

    final void finishWithResult(int resultCode) {
        // Only sets the host's result with the given code, carrying the current list under "feed".
        Intent result = new Intent();
        result.putExtra("feed", instaFlayrList);
        getActivity().setResult(resultCode, result);
    }

    @Override
    protected void onMenuItemClick(int position, Object o, int menuItemId) {
        // The owner's id, or -1 when the list has no owner, is passed to the shared menu handler.
        int fromUserId = instaFlayrList.getOwner() != null ? instaFlayrList.getOwner().getId() : -1;

        final ProductEntity productEntity = (ProductEntity) o;
        ProductListFragment.handleMenuItem(this, productEntity, menuItemId, fromUserId);
    }

    @Override
    protected void initFromBundle(Bundle bundle) {
        // The list must be set before bindHeader, which reads it.
        instaFlayrList = bundle.getParcelable(EXTRA_INSTA_FLAYR_LIST);
        bindHeader();

        // All padding is cleared. The top offset is applied in onViewCreated through
        // setToolbarOffset instead.
        getRecyclerView().setPadding(0,
                0,
                0,
                0
        );
    }

    @Override
    protected void onPrepareBottomSheetMenu(@NonNull Menu menu, @NonNull MenuInflater inflater, Object o) {
        final ProductEntity struct = (ProductEntity) o;
        // Uses the shared product menu rather than the base class's hook.
        ProductListFragment.inflateProductMenu(menu, inflater, struct);
    }

    @NonNull
    protected ProductsRecyclerViewAdapter createProductsAdapter() {
        // The spacer height is the action bar size, the same offset that onViewCreated gives the
        // toolbar.
        return (ProductsRecyclerViewAdapter) addHeaderSpacer(new ProductsRecyclerViewAdapter(getActivity(), new DiscoveryProductListener(this)), ScreenUtils.getActionBarSize(getContext()));
    }

    @Override
    protected BaseRequest createPageRequest(int page, int limit, ResponseListener responseListener, ErrorListener errorListener) {
        // The page variant passes the page number; the refresh variant below does not.
        return new ProductListRequest("collection_id", instaFlayrList.getId(), page, responseListener, errorListener);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean refresh, ResponseListener responseListener, ErrorListener errorListener) {
        return new ProductListRequest("collection_id", instaFlayrList.getId(), responseListener, errorListener);
    }

    @Override
    @NonNull
    protected HeaderRecyclerViewAdapter createAdapter() {
        return createProductsAdapter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a BaseActivity host has its beacon turned off.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setBeaconEnabled(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key as newInstance, so a saved state stores the list the same way as the arguments.
        outState.putParcelable(EXTRA_INSTA_FLAYR_LIST, instaFlayrList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same action-bar height as the adapter's header spacer.
        setToolbarOffset(ScreenUtils.getActionBarSize(getContext()));
    }
}
