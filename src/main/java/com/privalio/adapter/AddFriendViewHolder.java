/*
 * Plain holder for a title, an image and three buttons; it has no behaviour, and callers fill and
 * read the fields directly.
 */
package com.privalio.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class AddFriendViewHolder {
    TextView titleTextView;
    ImageView imageView;
    Button firstButton;
    Button secondButton;
    Button thirdButton;
}
