package com.privalio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

class MoreMenuAdapter$HeaderViewHolder {

    final MoreMenuAdapter adapter;

    @BindView
    TextView text;

    public MoreMenuAdapter$HeaderViewHolder(MoreMenuAdapter adapter, View view) {
        this.adapter = adapter;

        ButterKnife.bind(this, view);

        FontManager.applyTypeface(Font.Semibold, text);
    }
}
