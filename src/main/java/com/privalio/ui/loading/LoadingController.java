package com.privalio.ui.loading;

import android.app.Activity;
import android.view.View;

import com.torrezo.flayr.R;

/**
 * Keeps an activity's loading state and shows it with the toolbar progress bar
 * (R.id.toolbarProgress) when the layout has one. While disabled, the state is still kept but the
 * progress bar stays hidden; enabling shows it again if a load is running.
 */
public final class LoadingController {
    private final Activity activity;
    private final LoadingListener listener;
    private boolean loading;
    private boolean enabled = true;

    private LoadingController(Activity activity, LoadingListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static LoadingController create(Activity activity, LoadingListener listener) {
        return new LoadingController(activity, listener);
    }

    public void setLoading(boolean loading) {
        boolean started = loading && !this.loading;
        this.loading = loading;
        updateProgress();
        if (started) {
            listener.onStartLoading();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoadingEnabled(boolean enabled) {
        this.enabled = enabled;
        updateProgress();
    }

    private void updateProgress() {
        View progress = activity.findViewById(R.id.toolbarProgress);
        if (progress != null) {
            progress.setVisibility(loading && enabled ? View.VISIBLE : View.GONE);
        }
    }
}
