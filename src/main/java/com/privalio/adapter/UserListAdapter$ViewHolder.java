package com.privalio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/**
 * Plain holder for ListView rows, stored as the row view's tag.
 */
class UserListAdapter$ViewHolder {
    @BindView(R.id.mainLayout)
    View mainLayout;
    @BindView(R.id.imageView1)
    ImageView imageView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.flayrNumberTextView)
    TextView flayredNumberTextView;
    @BindView(R.id.followersNumberTextView)
    TextView followersNumberTextView;
    @BindView(R.id.followersTextView)
    TextView followersTextView;

    /**
     * The context parameter is not used.
     */
    public UserListAdapter$ViewHolder(View view, Context context) {
        ButterKnife.bind(this, view);
        FontManager.applyTypeface(Font.Regular, this.nameTextView);
        FontManager.applyTypeface(Font.Regular, this.followersNumberTextView);
        FontManager.applyTypeface(Font.Regular, this.followersTextView);
        FontManager.applyTypeface(Font.Regular, this.flayredNumberTextView);
    }
}
