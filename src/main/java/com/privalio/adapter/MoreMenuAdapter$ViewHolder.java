package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

class MoreMenuAdapter$ViewHolder {

    final MoreMenuAdapter adapter;

    @BindView
    TextView textView;
    @BindView
    ImageView iconImageView;
    @BindView
    LinearLayout back;
    @BindView
    View badgeAvailable;
    @BindView
    TextView badgeNumberTextView;

    public MoreMenuAdapter$ViewHolder(MoreMenuAdapter adapter, View view) {
        this.adapter = adapter;

        ButterKnife.bind(this, view);

        FontManager.applyTypeface(Font.Regular, textView);
        FontManager.applyTypeface(Font.Semibold, badgeNumberTextView);
    }
}
