package com.privalio.fragment.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.PressAlphaTouchListener;

/**
 * A fragment that shows a list of items as well as an empty sentence
 * when there is no result or the list is empty.
 */
@Deprecated
public abstract class BaseEmptyStateListFragment extends BaseFragment implements AbsListView.OnScrollListener {

    private ListAdapter adapter;
    private View emptyStateLayout;
    private View emptyLayout;
    private View progressView;
    private int emptyTextResId = 0;
    private int listPadding;

    protected void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBecameVisible() {
        super.onBecameVisible();
        // Reloads on each visibility change without forcing past the cache. The retry button
        // passes true instead.
        refresh(false);
    }

    protected ListAdapter getAdapter() {
        return adapter;
    }

    protected void setListPadding(int padding) {
        this.listPadding = padding;
    }

    /**
     * Loads the next page of list rows.
     */
    protected abstract void loadNextPage();

    protected void setEmptyTextResId(int emptyTextResId) {
        this.emptyTextResId = emptyTextResId;
    }

    /**
     * Shows or hides the progress circle.
     *
     * @param show Whether to show or hide the progress circle.
     */
    public void showProgress(boolean show) {
        setViewVisible(progressView, show);
    }

    /**
     * A running request shows the progress circle until its answer hides it again.
     */
    public void setLoading(boolean loading) {
        showProgress(loading);
    }

    /**
     * Shows or hides the empty state layout.
     *
     * @param show Whether to show or hide the empty state layout.
     */
    public void showEmptyState(boolean show) {
        setViewVisible(emptyStateLayout, show);
    }

    protected void showEmptyLayout(boolean show) {
        setViewVisible(emptyLayout, show);
    }

    protected abstract void refresh(boolean ignoreCache);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Asserts are normally disabled on Android, so a null view fails at the first findById
        // call instead.
        assert getView() != null;

        progressView = ButterKnife.findById(getView(), android.R.id.progress);
        emptyStateLayout = ButterKnife.findById(getView(), R.id.emptyStateLayout);
        emptyLayout = ButterKnife.findById(getView(), R.id.emptyLayout);

        // Both empty views start hidden. Subclasses show them through showEmptyState and
        // showEmptyLayout once results arrive.
        emptyStateLayout.setVisibility(View.GONE);

        emptyLayout.setVisibility(View.GONE);

        TextView emptyTextView = ButterKnife.findById(getView(), R.id.emptySentenceTextView);

        Button retryButton = (Button) getView().findViewById(R.id.retryButton);

        FontManager.applyTypefaceToAll(Font.Regular, emptyTextView, retryButton);

        // The press alpha is set to 1.0, so a pressed button keeps full opacity.
        retryButton.setOnTouchListener(new PressAlphaTouchListener(1.0f));
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires on every scroll callback while the last row is on screen, including an empty list
        // where 0 + 0 >= 0. loadNextPage must ignore repeated calls.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
