/*
 * Feeds a spinner of collections preceded by one extra leading entry. Position 0 is a synthetic
 * default row and position n maps to stored item n-1, so getCount, getItem, getItemId and
 * getCollection all shift by one. getView draws the closed spinner as a fixed label above the
 * chosen title. getDropDownView draws each open row with the collection's picture and a padlock,
 * and reuses recycled rows through a ViewHolder kept in the row's tag.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.ImageEntity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class FlayrListSpinnerAdapter extends ArrayAdapter {
    LayoutInflater inflater;

    public FlayrListSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        inflater = LayoutInflater.from(getContext());
    }

    public CollectionEntity getCollection(int pos) {
        // Returns null for the leading row; for example, position 2 yields stored item 1.
        return pos == 0 ? null : (CollectionEntity) super.getItem(pos - 1);
    }

    @Override
    public int getCount() {
        // The count is one more than the stored items to make room for the leading row, so with no
        // collections it is 1.
        return super.getCount() + 1;
    }

    @Override
    public View getDropDownView(int pos, View v, ViewGroup parent) {
        if (v == null) {
            v = inflater.inflate(R.layout.cell_select_collection, parent, false);
            // The holder is stored as the row's tag, so a recycled row skips the view lookups.
            v.setTag(new FlayrListSpinnerAdapter.ViewHolder(v));
        }
        FlayrListSpinnerAdapter.ViewHolder holder = (FlayrListSpinnerAdapter.ViewHolder) v.getTag();
        String title;
        CollectionEntity collection = getCollection(pos);
        // The leading row hides both image areas with GONE, while collection rows use INVISIBLE so
        // the space stays reserved.
        if (pos == 0) {
            title = getContext().getString(R.string.add_to_my_flayr_label) + " " +
                    getContext().getString(R.string.sort_by_default);
            holder.mPadlockImageView.setVisibility(View.GONE);
            holder.mImageViewLayout.setVisibility(View.GONE);
        } else {
            title = collection.getTitle();
            // The padlock is shown only for private collections and is explicitly hidden
            // otherwise, because the row may be recycled.
            holder.mPadlockImageView.setVisibility(collection.isPrivate() ? View.VISIBLE : View.INVISIBLE);

            ImageEntity image = collection.getMainPicture();
            if (image != null && !TextUtils.isEmpty(image.getEncodedUrl())) {
                Picasso
                        .with(getContext())
                        .load(image.getEncodedUrl())
                        .fit()
                        .into(holder.mImageView);
                holder.mImageViewLayout.setVisibility(View.VISIBLE);
            } else
                holder.mImageViewLayout.setVisibility(View.INVISIBLE);
        }
        holder.mTitleTextView.setText(title);

        return v;
    }

    @Override
    public Object getItem(int pos) {
        return getCollection(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Shifted like getItem, so the leading row has id -1 and position 1 has id 0.
        return pos - 1;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        if (v == null)
            v = inflater.inflate(R.layout.spinner_item, parent, false);

        ((TextView) v.findViewById(android.R.id.text1)).setText(R.string.add_to_flayrlist_label);

        int colorId;
        String title;
        // The closed spinner shows the fixed label in text1 and the selection in text2; the
        // selection is grey for the leading row and black for a collection.
        if (pos == 0) {
            colorId = android.R.color.secondary_text_light_nodisable;
            title = getContext().getString(R.string.add_to_my_flayr_label);
        } else {
            colorId = android.R.color.black;
            title = getCollection(pos).getTitle();
        }
        TextView tv = (TextView) v.findViewById(android.R.id.text2);
        tv.setText(title);
        tv.setTextColor(ContextCompat.getColor(getContext(), colorId));

        return v;
    }

    static class ViewHolder {
        @BindView(R.id.titleTextView)
        TextView mTitleTextView;
        @BindView(R.id.imageView)
        ImageView mImageView;
        @BindView(R.id.imageViewLayout)
        FrameLayout mImageViewLayout;
        @BindView(R.id.padlockImageView)
        ImageView mPadlockImageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
