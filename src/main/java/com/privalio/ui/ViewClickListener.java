package com.privalio.ui;

import android.view.View;

/**
 * Single callback that receives the view that was clicked or double-tapped.
 */
public interface ViewClickListener {
    void onViewClick(View source);
}
