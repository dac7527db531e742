package com.privalio.util;

import android.support.annotation.NonNull;
import android.widget.TextView;

/**
 * LinkClickListener
 * <p/>
 * Custom link click listener
 *
 * @see LinkTextBuilder
 */
public interface LinkClickListener {
    /**
     * The view is the TextView holding the link; the data is whatever was passed to appendLink and
     * may be null.
     */
    void onLinkClick(@NonNull TextView view, Object data);
}
