/*
 * Fills a list of users, where each row shows a round profile picture, the username and a follow
 * button. getView inflates or recycles a row and keeps its views in a ViewHolder stored in the
 * row's tag. It then rebinds the text, button state, click listener and image for the user at that
 * position.
 */
package com.privalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.UserEntity;
import com.privalio.ui.transform.CircleTransform;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class FriendsOnFlayrAdapter extends ArrayAdapter<UserEntity> {
    Context context;

    /**
     * Passes 0 as the layout resource because getView inflates its own row layout and never uses
     * the base class's default view.
     */
    protected FriendsOnFlayrAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        FriendsOnFlayrAdapter.ViewHolder holder;
        context = parent.getContext();
        if (v == null) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_friends_on_flayr, parent, false);
            holder = new FriendsOnFlayrAdapter.ViewHolder(v);
            v.setTag(holder);
        } else
            holder = (FriendsOnFlayrAdapter.ViewHolder) v.getTag();

        UserEntity user = getItem(pos);

        holder.nameTextView.setText(user.getUsername());
        // An already followed user gets a disabled button labelled followed, so the follow action
        // can only start from an unfollowed state.
        holder.followButton.setText(user.isFollowed() ? R.string.followed : R.string.follow);
        holder.followButton.setEnabled(!user.isFollowed());
        // A new listener is attached on every bind, so a recycled button acts on the current user
        // rather than the one it showed before.
        holder.followButton.setOnClickListener(new FollowClickListener(this, holder, user));

        if (user.getProfilePicture() != null)
            Picasso
                    .with(parent.getContext())
                    .load(user.getProfilePicture().getEncodedUrl())
                    .placeholder(R.drawable.default_user)
                    .transform(new CircleTransform())
                    .into(holder.imageView1);
        else {
            // With no picture, any pending load for this recycled view is cancelled first so that
            // it cannot overwrite the default image set next.
            Picasso.with(parent.getContext()).cancelRequest(holder.imageView1);
            holder.imageView1.setImageResource(R.drawable.default_user);
        }

        return v;
    }

    static class ViewHolder {
        @BindView(R.id.imageView1)
        ImageView imageView1;
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.followButton)
        Button followButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            FontManager.applyTypeface(Font.Regular, nameTextView);
            FontManager.applyTypeface(Font.Regular, followButton);
        }
    }
}
