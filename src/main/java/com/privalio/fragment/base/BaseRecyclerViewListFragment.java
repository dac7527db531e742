/*
 * Base for paged list screens. onCreateView gets the layout manager and adapter from subclass
 * factories and attaches them, together with a scroll listener, to the bound RecyclerView;
 * onActivityCreated then requests the first page. requestPage replaces any running request with
 * one from createRefreshRequest and shows the progress view only while the list is empty.
 * loadNextPage asks createPageRequest for pageIndex only when no request is running and pages
 * remain; pageIndex and totalPages are read here but not assigned in this class. The class also
 * drives the empty view, an optional floating action button, a bottom bar, extra buttons and a
 * bottom-sheet item menu.
 */
package com.privalio.fragment.base;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.torrezo.flayr.R;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.request.BaseRequest;
import com.privalio.reponse.PagedResponse;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.ValueCallback;
import com.privalio.util.AppLog;

/**
 * T is the adapter, Z the paged response the requests deliver, and L the layout manager that
 * subclasses query for visible positions and scroll by offset.
 */
public abstract class BaseRecyclerViewListFragment<T extends HeaderRecyclerViewAdapter, Z extends PagedResponse, L extends RecyclerView.LayoutManager> extends BaseFragment implements PaginationListener {

    /**
     * The request in flight or last issued: requestPage cancels it while it is still loading, and
     * loadNextPage starts nothing until it exists and has finished.
     */
    private BaseRequest currentRequest;

    static final String TAG = BaseRecyclerViewListFragment.class.getSimpleName();

    @NonNull
    protected abstract L createLayoutManager();

    @BindView(android.R.id.progress)
    protected View mProgressView;

    @BindView(android.R.id.empty)
    protected View mEmptyView;

    @BindView(android.R.id.list)
    protected RecyclerView mRecyclerView;

    /**
     * hasNextPage treats -1 from getFirstVisiblePosition as nothing visible.
     */
    protected abstract int getFirstVisiblePosition(L layoutManager);
    protected abstract int getLastVisiblePosition(L layoutManager);

    /**
     * Optional views the layout may omit; the helpers that change them null-check first.
     */
    @Nullable
    @BindView(R.id.sortByButton)
    protected FloatingActionButton fab;

    @Nullable
    @BindView(R.id.bottomBar)
    protected View mBottomBar;

    @BindView(R.id.emptyViewImageView)
    protected ImageView mEmptyViewImage;

    @BindView(R.id.emptyViewSentenceTextView)
    @DefaultFont
    protected TextView mEmptyViewSentenceTextView;

    @BindView(R.id.emptyViewDoSomething)
    @DefaultFont
    protected Button mEmptyViewButton;

    @Nullable
    @BindView(R.id.pinkButton)
    @DefaultFont
    protected Button mPinkButton;

    @Nullable
    @BindView(R.id.greenButton)
    @DefaultFont
    protected Button mGreenButton;

    @Nullable
    public Button getGreenButton() {
        return mGreenButton;
    }

    /**
     * Created with layoutManager in onCreateView and again by setupList; null before that.
     */
    T adapter;

    /**
     * Receives pageIndex and totalPages as this fragment holds them, and the next-page callbacks
     * as listeners.
     */
    protected abstract BaseRequest createPageRequest(int pageIndex, final int totalPages, ResponseListener<? super Z> successListener, ErrorListener errorListener);

    /**
     * May return null, in which case requestPage leaves loading false and sends nothing.
     */
    protected abstract BaseRequest createRefreshRequest(boolean refreshOnly, ResponseListener<? super Z> successListener, ErrorListener errorListener);


    /**
     * With both at 0, loadNextPage never requests a page, because it requires pageIndex <
     * totalPages.
     */
    int pageIndex;
    int totalPages;

    @NonNull
    protected abstract T createAdapter();

    L layoutManager;

    /**
     * Compared with scrollOffset in setScrollOffset; not updated in this class.
     */
    int scrollPosition = 0;
    ValueCallback listener;
    int scrollOffset;
    /**
     * The page this list holds in its pager, set by the pager adapter that creates it.
     */
    int position;
    private boolean loading;

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    public boolean hasNextPage() {
        boolean hasNextPage = false;
        // True while the first visible row comes before the last item; for example, 20 items with
        // first visible 5 gives true, first visible 19 gives false, and an empty adapter or -1
        // gives false.
        if (layoutManager != null && adapter != null && adapter.getItemsCount() != 0) {
            int lastVisiblePosition = getFirstVisiblePosition(layoutManager);
            hasNextPage = ((adapter.getItemsCount() > 0) && lastVisiblePosition != -1 && lastVisiblePosition < (adapter.getItemsCount() - 1));
        }
        return hasNextPage;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * True while a page request runs; the page callbacks clear it, and subclasses set it around
     * their own requests.
     */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setListener(ValueCallback listener) {
        this.listener = listener;
    }

    /**
     * Stores the offset and, once the list exists, scrolls by its negative while scrollPosition is
     * short of it, or snaps to the top for 0; for example, scrollPosition 0 with offset 120 calls
     * scrollToOffset(layoutManager, -120), while scrollPosition 200 with offset 120 does nothing.
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        if (layoutManager != null) {
            if (scrollPosition < scrollOffset && scrollOffset != 0) {
                scrollToOffset(layoutManager, -scrollOffset);
            } else if (scrollOffset == 0) {
                layoutManager.scrollToPosition(0);
            }
        }
    }

    protected abstract void scrollToOffset(L layoutManager, int scrollOffset);

    private void loadPage(final boolean refreshOnly) {
        requestPage(refreshOnly, false);
    }

    /**
     * Starts a first-page load: it hides the empty view, shows the spinner only when nothing is
     * listed yet, and cancels a still-running request before replacing it. resetStatus goes to the
     * result callback.
     */
    private void requestPage(final boolean refreshOnly, boolean resetStatus) {
        mEmptyView.setVisibility(View.GONE);
        if (adapter == null || adapter.getItemsCount() <= 0) {
            mProgressView.setVisibility(View.VISIBLE);
        } else {
            // When items are already shown, the toolbar is revealed instead of the spinner.
            setToolbarVisible(true);
        }

        if (currentRequest != null && currentRequest.isLoading()) {
            currentRequest.cancel();
        }
        this.currentRequest = createRefreshRequest(refreshOnly, new FirstPageResultCallback(this, resetStatus), new FirstPageErrorCallback(this));
        setLoading(currentRequest != null);
        // Both branches execute the request; the refresh-only flag ends up equal to refreshOnly
        // either way.
        if (refreshOnly && currentRequest != null) {
            currentRequest.setRefreshOnly(refreshOnly);
            currentRequest.execute();
        } else if (currentRequest != null) {
            currentRequest.setRefreshOnly(false);
            currentRequest.execute();
        }
    }

    protected void setEmptyText(String message) {
        if (mEmptyView != null) {
            mEmptyViewSentenceTextView.setText(message);
        }
    }

    protected void setEmptyImageRes(int imageRes) {
        if (mEmptyViewImage != null) {
            mEmptyViewImage.setImageResource(imageRes);
        }
    }

    protected void setEmptyButtonText(String message) {
        if (mEmptyViewButton != null) {
            // An empty or null message hides the button instead of showing a blank one.
            mEmptyViewButton.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            mEmptyViewButton.setText(message);
        }
    }

    protected void setEmptyTextRes(int messageRes) {
        setEmptyText(getResources().getString(messageRes));
    }

    protected void setFabVisible(boolean visible) {
        setFabVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setEmptyButtonTextRes(int messageRes) {
        setEmptyButtonText(getString(messageRes));
    }

    protected void setBottomBarVisible(boolean visible) {
        if (mBottomBar != null) {
            mBottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Height 0 hides the header wrapper inside the empty view; any other height shows it at
     * exactly that many pixels, so the wrapper must exist in mEmptyView.
     */
    protected void setEmptyHeaderHeight(final int height) {
        if (mEmptyView != null) {
            AppLog.debug("MIK_TAG", "setmEmptyViewWrapperMargin : " + height);
            View headerWrapper = mEmptyView.findViewById(R.id.emptyViewLayoutHeaderWrapper);
            headerWrapper.setVisibility(height == 0 ? View.GONE : View.VISIBLE);
            ViewGroup.LayoutParams params = headerWrapper.getLayoutParams();
            params.height = height;
            headerWrapper.setLayoutParams(params);
        }
    }

    /**
     * Replaces the layout manager and adapter with new ones from the factories, so the list starts
     * empty, then reloads the first page with refresh-only set.
     */
    public void setupList() {
        layoutManager = createLayoutManager();
        adapter = createAdapter();
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        loadPage(true);
    }

    public int getTotalCount() {
        return totalPages;
    }

    /**
     * Builds a fresh menu on every call and lets the subclass fill it; a bottom sheet opens only
     * if some item is still visible, and the return value says whether it opened. Clicks carry the
     * position and entity to the listener built here.
     */
    public boolean showPopupMenu(final int position, final Object entity) {
        Menu menu = new MenuBuilder(getContext());
        final MenuInflater inflater = new MenuInflater(getContext());
        onPrepareBottomSheetMenu(menu, inflater, entity);
        final boolean hasVisibleItems = menu.hasVisibleItems();
        if (hasVisibleItems) {
            popupMenu = new com.bottomsheet.view.menu.BottomSheetBuilder(getContext())
                    .setMode(0)
                    .setMenu(menu)
                    .setBackgroundColor(R.color.page)
                    .setItemClickListener(new BottomSheetItemClickListener(this, position, entity))
                    .createDialog();
            popupMenu.show();
        }
        return hasVisibleItems;
    }

    com.bottomsheet.view.menu.BottomSheetMenuDialog popupMenu;

    protected void onPrepareBottomSheetMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater, Object entity) {

    }

    protected void onMenuItemClick(int position, Object entity, int menuItemId) {

    }

    protected void setRefreshOnVisible(boolean refreshOnVisible) {
        this.refreshOnVisible = refreshOnVisible;
    }

    protected void setFabImageRes(@DrawableRes int imageRes) {
        if (fab != null) {
            fab.setImageResource(imageRes);
        }
    }

    protected void setFabVisibility(int visibility) {
        if (fab != null) {
            fab.setVisibility(visibility);
        }
    }

    /**
     * Adds a blank full-width header of the given pixel height and returns the same adapter so
     * calls can be chained.
     */
    protected T addHeaderSpacer(T adapter, final int height) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        View space = new View(getContext());
        space.setLayoutParams(lp);
        adapter.addHeader(space);
        return adapter;
    }


    @Optional
    @OnClick(R.id.sortByButton)
    protected void onFabButtonClick(FloatingActionButton fab) {

    }

    protected void setFabTint(@ColorInt int color, @NonNull PorterDuff.Mode mode) {
        if (fab != null && fab.getDrawable() != null) {
            fab.getDrawable().setColorFilter(color, mode);
        }
    }

    protected void handleResponse(Z paginatedResponse, boolean refreshOnly, boolean movedToTop) {

    }

    /**
     * Unlike onCreateView, this keeps the current adapter, adds no scroll listener and does not
     * load.
     */
    protected void setupRecyclerView() {
        layoutManager = createLayoutManager();
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(getAdapter());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super has passed the bundle to initFromBundle, so the first request is built
        // from the subclass's restored state.
        loadPage(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super inflates and binds, so mRecyclerView is set before it is used below.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        layoutManager = createLayoutManager();
        adapter = createAdapter();

        mRecyclerView.setHasFixedSize(false);

        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new ListScrollListener(this));
        return rootView;
    }

    @Optional
    @OnClick(R.id.emptyViewDoSomething)
    protected void onEmptyViewButtonClick(Button button) {

    }

    @Optional
    @OnClick(R.id.pinkButton)
    protected void onPinkButtonClick(Button button) {

    }

    @Optional
    @OnClick(R.id.greenButton)
    protected void onGreenButtonClick(Button button) {

    }

    public void refresh() {
        // Same as a toolbar reveal: it shows the toolbar, scrolls to the top and reloads the first
        // page.
        onToolbarReveal();
    }

    public void loadNextPage() {
        // For example, pageIndex 2 of 5 requests page 2, and pageIndex 5 of 5 does nothing.
        if (currentRequest != null && !currentRequest.isLoading() && pageIndex < totalPages) {
            setToolbarVisible(true);
            this.currentRequest = createPageRequest(pageIndex, totalPages, new NextPageResultCallback(this), new NextPageErrorCallback(this));
            setLoading(true);
            currentRequest.setRefreshOnly(false);
            currentRequest.execute();
        }
    }

    @Override
    public void onToolbarReveal() {
        // Order: show the toolbar, scroll to the top, then reload without refresh-only.
        super.onToolbarReveal();
        onLoadNextPage();
        loadPage(false);
    }

    @Override
    public void onLoadNextPage() {
        // hack to automatically scroll top
        if (getLastVisiblePosition(layoutManager) > 15) {
            // Jumping to row 15 first keeps the smooth scroll short, since a smooth scroll
            // animates across every row in between; for example, with last visible row 80 the list
            // jumps to 15, then glides to 0.
            mRecyclerView.scrollToPosition(15);
        }
        mRecyclerView.smoothScrollToPosition(0);
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    private boolean refreshOnVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With refreshOnVisible set, leaving the page (hint false) scrolls it back to the top, so
        // it reappears at the first row.
        if (refreshOnVisible && !isVisibleToUser) {
            if (getRecyclerView() != null && getAdapter() != null) {
                onLoadNextPage();
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public T getAdapter() {
        return adapter;
    }


}
