package com.privalio.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/**
 * Holder for the ambassador card shown for AdEntity items. It binds no item data, only fonts and
 * click routing to the feeds adapter's actionListener.
 */
public class FeedsRecyclerViewAdapter$AmbassadorAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    final FeedsRecyclerViewAdapter adapter;
    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.label02TextView)
    TextView mDescrTextView;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.closeButton)
    ImageButton mCloseButton;

    public FeedsRecyclerViewAdapter$AmbassadorAdapterViewHolder(FeedsRecyclerViewAdapter feedsAdapter, View view) {
        super(view);
        adapter = feedsAdapter;
        ButterKnife.bind(this, view);
        FontManager.applyTypeface(Font.OswaldRegular, mTitleTextView);
        FontManager.applyTypeface(Font.OswaldLight, mDescrTextView);
        // The button gets the default typeface, separate from the Oswald fonts used for title and
        // description.
        FontManager.applyDefaultTypefaceToAll(new TextView[]{mButton});
        mCardView.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);
        mButton.setOnClickListener(this);
        mCardView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id: the button and the card body call onCancel, the close button calls
        // onAction. Nothing happens when no actionListener is set.
        switch (view.getId()) {
            case R.id.button:
            case R.id.card_view:
                if (adapter.actionListener != null) {
                    adapter.actionListener.onCancel();
                    return;
                }
                return;
            case R.id.closeButton:
                if (adapter.actionListener != null) {
                    adapter.actionListener.onAction();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Long presses are never consumed, even though the card registers this listener.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }

}
