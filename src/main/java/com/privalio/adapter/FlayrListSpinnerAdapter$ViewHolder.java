package com.privalio.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;

/**
 * Caches a dropdown row's views. It is created once per inflated view and kept in that view's tag.
 */
class FlayrListSpinnerAdapter$ViewHolder {
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.imageViewLayout)
    FrameLayout mImageViewLayout;
    @BindView(R.id.padlockImageView)
    ImageView mPadlockImageView;

    FlayrListSpinnerAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
