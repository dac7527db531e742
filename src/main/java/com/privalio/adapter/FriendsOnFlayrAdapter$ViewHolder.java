package com.privalio.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/**
 * Holds a friend row's views. Binding and fonts are applied once per inflated view, not on each
 * getView call.
 */
class FriendsOnFlayrAdapter$ViewHolder {
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.followButton)
    Button followButton;

    FriendsOnFlayrAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
        FontManager.applyTypeface(Font.Regular, nameTextView);
        FontManager.applyTypeface(Font.Regular, followButton);
    }
}
