package com.privalio.ui.toolbar;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drives the pull-to-refresh of a fragment: the first SwipeRefreshLayout in its view. A pull calls
 * onToolbarReveal; setVisible shows or hides the refresh spinner, setHidden turns pulling off,
 * and setOffset places the spinner below the toolbar. Without such a layout every call does
 * nothing.
 */
public final class ToolbarController implements SwipeRefreshLayout.OnRefreshListener {
    private final SwipeRefreshLayout refreshLayout;
    private final ToolbarCallbacks callbacks;

    private ToolbarController(SwipeRefreshLayout refreshLayout, ToolbarCallbacks callbacks) {
        this.refreshLayout = refreshLayout;
        this.callbacks = callbacks;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
    }

    public static ToolbarController create(View root, ToolbarCallbacks callbacks) {
        return new ToolbarController(findRefreshLayout(root), callbacks);
    }

    private static SwipeRefreshLayout findRefreshLayout(View view) {
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeRefreshLayout found = findRefreshLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onRefresh() {
        callbacks.onToolbarReveal();
    }

    public void setVisible(boolean visible) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(visible);
        }
    }

    public boolean isShown() {
        return refreshLayout != null && refreshLayout.isRefreshing();
    }

    public void setHidden(boolean hidden) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(!hidden);
        }
    }

    /**
     * The spinner travels from start to end while pulled; scale makes it grow on the way.
     */
    public void setOffset(boolean scale, int start, int end) {
        if (refreshLayout != null) {
            refreshLayout.setProgressViewOffset(scale, start, end);
        }
    }
}
