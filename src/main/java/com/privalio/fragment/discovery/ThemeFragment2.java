/*
 * Shows a theme feed's products under a header built from that feed. initFromBundle takes the feed
 * from the arguments. A feed with a negative id and a slug is first loaded with FeedDetailRequest,
 * and FeedDetailCallback stores the reply, binds the header and refreshes. A feed with a positive
 * id binds the header at once. Any other feed shows an error and finishes the activity. Product
 * pages are ProductListRequests on "theme_id" with the feed's id, so feed must be known before any
 * page is fetched.
 */
package com.privalio.fragment.discovery;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.torrezo.flayr.ChildProductDetailActivity;
import com.torrezo.flayr.MainActivity;
import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.adapter.ProductsRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.FeedEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.fragment.base.ProductListFragment;
import com.privalio.reponse.ProductListResponse;
import com.privalio.request.FeedDetailRequest;
import com.privalio.request.OrderByMapper;
import com.privalio.request.ProductListRequest;
import com.privalio.request.ProductSearchFilter;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/**
 * Displays the products of a theme feed below a theme header.
 *
 * @see ProductListFragment
 */
public class ThemeFragment2 extends ProductListFragment {

    /**
     * Argument key used both by newInstance and by onSaveInstanceState.
     */
    public static final String EXTRA_FEED = ThemeFragment2.class.getName() + ".EXTRA_FEED";

    /**
     * Package-private so FeedDetailCallback can replace it with the loaded response.
     */
    FeedEntity feed;
    private View headerView;

    /**
     * Called once the feed is known, either from initFromBundle or from FeedDetailCallback. It
     * only binds the header.
     */
    final void createRequest() {
        this.bindHeader();
    }

    /**
     * Show the Theme header.
     */
    private void bindHeader() {
        // The header is inflated and added to the adapter once. Later calls reuse it, so a second
        // feed load rebinds the texts instead of adding another header.
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_theme_layout, null);
            ((ProductsRecyclerViewAdapter) getAdapter()).addHeader(headerView);
        }
        final ImageView cover = (ImageView) ButterKnife.findById(headerView, R.id.coverImageView);
        final TextView title = (TextView) ButterKnife.findById(headerView, R.id.title);
        final TextView description = (TextView) ButterKnife.findById(headerView, R.id.description);

        // Black text gets a light shadow and white text gets a dark one, with a radius of 2 and no
        // offset, so the title stays readable on the cover.
        title.setTextColor(ContextCompat.getColor(getContext(), feed.isBlackText() ? R.color.black : R.color.white));
        title.setShadowLayer(2, 0, 0, ContextCompat.getColor(getContext(), feed.isBlackText() ? R.color.white_alpha : R.color.black_alpha));

        // Loads the cover URL into the image view, cropped to fill it. getCoverImage must not be
        // null here.
        Picasso.with(getContext()).load(feed.getCoverImage().getUrl()).centerCrop().fit().
                into(cover);
        FontManager.applyTypeface(Font.Semibold, title);
        FontManager.applyTypeface(Font.Regular, description);
        this.setEmptyHeaderHeight(getResources().getDimensionPixelSize(R.dimen.boutique_header_size));

        title.setText(feed.getTitle());
        // The statement is preferred. The description is used when the statement is null or empty.
        description.setText(!TextUtils.isEmpty(feed.getStatement())
                ? feed.getStatement()
                : feed.getDescription());
    }

    public static ThemeFragment2 newInstance(Context context, FeedEntity feedEntity) {
        Bundle b = new Bundle(1);
        b.putParcelable(EXTRA_FEED, feedEntity);
        return instantiateFragment(context, ThemeFragment2.class, b);
    }

    /**
     * The toolbar stays visible while the request runs. Both FeedDetailCallback and
     * FeedErrorCallback hide it again.
     */
    private void fetchFeedDetail(String feedId) {
        this.setToolbarVisible(true);
        FeedDetailRequest request = new FeedDetailRequest(feedId,
                new FeedDetailCallback(this), new FeedErrorCallback(this));
        request.execute();
    }

    @Override
    protected OrderByMapper createProductRequest(int offset, int limit, ProductSearchFilter filter,
                                                 ResponseListener callback, ErrorListener errorListener) {
        return this.createProductListRequest(offset, limit, filter, callback, errorListener);
    }

    @Override
    protected OrderByMapper createProductRequest(boolean fromPullToRefresh, ProductSearchFilter filter,
                                                 ResponseListener callback, ErrorListener errorListener) {
        return this.createRefreshProductListRequest(fromPullToRefresh, filter, callback, errorListener);
    }

    @Override
    protected void openProductDetail(int position, ProductEntity data) {
        startActivity(ChildProductDetailActivity.createIntent(this.getActivity(),
                data, MainActivity.class.getName()));
    }

    @Override
    protected void onMenuItemClick(int which, Object data, int linkedWhich) {
        super.onMenuItemClick(which, data, linkedWhich);
    }

    @Override
    protected void initFromBundle(Bundle args) {
        // If the key is absent, feed stays null, no header is bound, and only the padding below is
        // applied.
        if (args.containsKey(EXTRA_FEED)) {
            feed = args.getParcelable(EXTRA_FEED);
            // Feeds without a valid id are loaded from the server first
            if (feed != null && feed.getId() < 0 && !TextUtils.isEmpty(feed.getSlug())) {
                fetchFeedDetail(feed.getSlug());
            } else if (feed != null && feed.getId() > 0) {
                createRequest();
            } else {
                Toast.makeText(getContext(), R.string.content_error, Toast.LENGTH_LONG).show();
                getActivity().finish();
            }
        }
        getRecyclerView().setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onPrepareBottomSheetMenu(@NonNull Menu menu, @NonNull MenuInflater inflater, Object data) {
        super.onPrepareBottomSheetMenu(menu, inflater, data);
    }

    /**
     * feed.getId() is read without a null check, so this builder must not run before feed is set.
     */
    protected ProductListRequest createProductListRequest(int offset, int limit, ProductSearchFilter productFilter,
                                                          ResponseListener<ProductListResponse> callback,
                                                          ErrorListener errorListener) {
        return new ProductListRequest("theme_id", feed.getId(),
                offset, productFilter, callback, errorListener);
    }

    protected ProductListRequest createRefreshProductListRequest(boolean fromPullToRefresh, ProductSearchFilter productFilter,
                                                                 ResponseListener<ProductListResponse> callback,
                                                                 ErrorListener errorListener) {
        // Returns null while feed is still null, for example before a slug lookup has finished.
        return feed != null ? new ProductListRequest("theme_id", feed.getId(),
                productFilter, callback, errorListener) : null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current feed, which may be the one loaded from the server, under the same key
        // the arguments use.
        outState.putParcelable(EXTRA_FEED, feed);
    }
}
