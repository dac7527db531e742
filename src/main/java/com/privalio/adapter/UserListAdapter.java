/*
 * Lists users through an ArrayAdapter, one row per UserEntity, with an alternating background, the
 * username with an optional certified badge, two counts and a round avatar. getView inflates a row
 * and creates its ViewHolder only when no recycled view is offered, stores the holder as the
 * view's tag, and reuses it afterwards. Because recycled rows still carry the previous user's
 * background, badge and image, each bind sets the background, badge, counts and avatar anew.
 */
package com.privalio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.UserEntity;
import com.privalio.ui.transform.CircleTransform;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class UserListAdapter extends ArrayAdapter<UserEntity> {
    private LayoutInflater inflater;
    private Drawable verifiedIcon;

    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserListAdapter.ViewHolder holder;
        // The tag links a recycled row to its holder, so views are looked up only once per
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_user, parent, false);
            holder = new UserListAdapter.ViewHolder(convertView, context);
            convertView.setTag(holder);
        } else {
            holder = (UserListAdapter.ViewHolder) convertView.getTag();
        }

        int grayLighter = ContextCompat.getColor(getContext(), R.color.gray_lighter);

        // Even positions are white and odd ones gray: for example, rows 0, 2 and 4 are white, and
        // rows 1 and 3 are gray lighter.
        int colorId = position % 2 == 0 ? ContextCompat.getColor(getContext(), R.color.white) : grayLighter;
        holder.mainLayout.setBackgroundColor(colorId);

        UserEntity user = getItem(position);

        holder.nameTextView.setText(user.getUsername());
        // Index 2 of the compound drawables is the right-hand one. The badge is added or removed
        // only when its presence disagrees with the user's certified flag, so a row already in the
        // right state is left untouched.
        if (user.isCertified() && holder.nameTextView.getCompoundDrawables()[2] == null) {
            holder.nameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, verifiedIcon, null);
            holder.nameTextView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.margin_default));
        } else if (!user.isCertified() && holder.nameTextView.getCompoundDrawables()[2] != null) {
            // Clearing all four drawables and the padding returns a recycled row to the
            // uncertified look.
            holder.nameTextView.setCompoundDrawables(null, null, null, null);
            holder.nameTextView.setCompoundDrawablePadding(0);
        }
        holder.flayredNumberTextView.setText(String.valueOf(user.getFlayrNumberTotal()));
        holder.followersNumberTextView.setText(String.valueOf(user.getFollowersNumber()));
        // Without a picture the image view is reset to the default avatar, so a recycled row
        // does not keep the previous user's avatar.
        if (user.getProfilePicture() != null) {
            Picasso.with(context)
                    .load(user.getProfilePicture().getEncodedUrl())
                    .placeholder(R.drawable.default_user)
                    .transform(new CircleTransform())
                    .into(holder.imageView);
        } else {
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.default_user);
        }

        return convertView;
    }

    /**
     * getView inflates cell_user itself rather than relying on the resource id passed here. The
     * badge drawable is loaded once and shared by every row.
     */
    protected UserListAdapter(Context context) {
        super(context, 0);
        this.context = context;
        inflater = LayoutInflater.from(context);
        verifiedIcon = ContextCompat.getDrawable(context, R.drawable.badge_certified_account_small);
    }

    static class ViewHolder {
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

        public ViewHolder(View view, Context context) {
            ButterKnife.bind(this, view);
            FontManager.applyTypeface(Font.Regular, this.nameTextView);
            FontManager.applyTypeface(Font.Regular, this.followersNumberTextView);
            FontManager.applyTypeface(Font.Regular, this.followersTextView);
            FontManager.applyTypeface(Font.Regular, this.flayredNumberTextView);
        }
    }
}
