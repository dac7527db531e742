package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class NotificationAdapter$ViewHolder {

    final NotificationAdapter adapter;

    @BindView
    ImageView imageView;
    @BindView
    TextView nameTextView;
    @BindView
    ImageView badgeCertifiedAccountImageView;
    @BindView
    TextView contentTextView;
    @BindView
    TextView dateTextView;

    NotificationAdapter$ViewHolder(NotificationAdapter adapter, View view) {
        this.adapter = adapter;

        ButterKnife.bind(this, view);

        FontManager.applyTypeface(Font.Semibold, nameTextView);
        FontManager.applyTypeface(Font.Regular, contentTextView);
        FontManager.applyTypeface(Font.Regular, dateTextView);
    }
}
