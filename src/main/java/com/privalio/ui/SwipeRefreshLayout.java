/*
 * Pull-to-refresh layout that, while attached, tracks the app bar with id appbar in its hosting
 * Activity, turning refresh on when the bar's offset is 0 and off otherwise.
 */
package com.privalio.ui;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

import com.torrezo.flayr.R;

/**
 * Custom Swipe Refresh layout that only allows for refresh when the Toolbar
 * is shown.
 */

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout implements AppBarLayout.OnOffsetChangedListener {

    private AppBarLayout appBarLayout;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only a context that is itself an Activity is searched; any other context leaves the app
        // bar unset, so refresh is never toggled here.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();

            appBarLayout = (AppBarLayout) activity.findViewById(R.id.appbar);

            if (appBarLayout != null) {
                appBarLayout.addOnOffsetChangedListener(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the listener stops the app bar from calling back into this detached view.
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
            appBarLayout = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        setEnabled(verticalOffset == 0);
    }
}
