/*
 * Per-row cache for UserHorizontalAdapter, holding the picture and name views that getView fills,
 * plus the owning adapter.
 */
package com.privalio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UserHorizontalViewHolder {

    ImageView imageView;
    TextView nameTextView;

    final UserHorizontalAdapter adapter;

    UserHorizontalViewHolder(UserHorizontalAdapter ad) {
        adapter = ad;
    }
}
