/*
 * An ArrayAdapter of BoutiqueEntity rows for a ListView. getView either takes the ViewHolder from
 * convertView's tag or inflates cell_shop_brand and builds a new holder. It then writes the
 * boutique's name, a follower count with a singular or plural label, and the cover and profile
 * pictures loaded through Picasso. Because rows are recycled, the branch for a missing picture
 * must clear its image view rather than leave it untouched.
 */
package com.privalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.BoutiqueEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class BoutiqueListAdapter extends ArrayAdapter<BoutiqueEntity> {

    /**
     * Stays null until the first row has to be inflated.
     */
    private LayoutInflater inflater;

    /**
     * Resource 0: getView inflates the rows itself, assigning inflater from its parent.
     */
    protected BoutiqueListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Created only once, from the first parent's context, and then reused for later rows.
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(parent.getContext());
            }
            convertView = this.inflater.inflate( R.layout.cell_shop_brand, parent, false);
            holder = new ViewHolder(this, convertView);
            FontManager.applyTypeface(Font.Semibold, holder.nameTextView);
            FontManager.applyTypeface(Font.Regular, holder.followersTextView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        BoutiqueEntity entity = this.getItem(position);

        holder.nameTextView.setText(entity.getName());
        // Joins the count with a label: 0 or 1 takes the singular follower string, so 1 gives "1 "
        // followed by it, while 5 takes followers.
        String followersPart = entity.getFollowersNumber() + " ";
        followersPart += entity.getFollowersNumber() < 2 ? getContext().getString(R.string.follower) : getContext().getString(R.string.followers);
        holder.followersTextView.setText(followersPart);


        // Missing pictures cancel pending loads and clear the image views, so recycled rows do not
        // show the previous boutique's images.
        if(entity.getCoverPicture() != null){
            // fit resizes the download to the view's bounds; the cover is center-cropped to fill,
            // and the profile picture further down uses centerInside so it is shown whole.
            Picasso
                .with(getContext())
                .load(entity.getCoverPicture().getUrl())
                .fit()
                .centerCrop()
                .into(holder.coverImageView);
        } else {
            Picasso.with(getContext()).cancelRequest(holder.coverImageView);
            holder.coverImageView.setImageDrawable(null);
        }

        if(entity.getProfilePicture() != null){
            Picasso
                .with(getContext())
                .load(entity.getProfilePicture().getUrl())
                .fit()
                .centerInside()
                .into(holder.profileImageView);
        } else {
            Picasso.with(getContext()).cancelRequest(holder.profileImageView);
            holder.profileImageView.setImageDrawable(null);
        }


        return convertView;
    }

    /**
     * Caches a row's four views, filled by bind, together with the owning adapter.
     */
    public static class ViewHolder {
        @BindView(R.id.coverImageView)
        ImageView coverImageView;
        @BindView(R.id.profileImageView)
        ImageView profileImageView;
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.followersTextView)
        TextView followersTextView;
        final BoutiqueListAdapter adapter;

        public ViewHolder(BoutiqueListAdapter adapter, View view) {
            this.adapter = adapter;
            // bind must come before the font calls because it fills nameTextView and
            // followersTextView.
            ButterKnife.bind(this, view);
            FontManager.applyTypeface(Font.Semibold, nameTextView);
            FontManager.applyTypeface(Font.Regular, followersTextView);
        }
    }
}
