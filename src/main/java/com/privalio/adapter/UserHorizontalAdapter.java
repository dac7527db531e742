/*
 * ArrayAdapter that shows each UserEntity as a row with a round profile picture and the username.
 * The inflater, the certified badge drawable, its padding and the circle transform are created
 * once in the constructor and shared by all rows. getView reuses recycled rows through the
 * UserHorizontalViewHolder kept in each row's tag, and it resets the picture and badge on every
 * bind so no state carries over from the previous user.
 */
package com.privalio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.UserEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.transform.CircleTransform;

public class UserHorizontalAdapter extends ArrayAdapter<UserEntity> {

    private LayoutInflater inflater;
    private final Drawable badgeDrawable;
    private final int badgePadding;
    private final CircleTransform imageTransform;

    public UserHorizontalAdapter(Context context) {
        super(context, R.layout.cell_user_horizontal);
        inflater = LayoutInflater.from(context);
        badgeDrawable = ContextCompat.getDrawable(context, R.drawable.badge_certified_account_small);
        // The padding is read in pixels from margin_default and placed between the name and the
        // badge.
        badgePadding = context.getResources().getDimensionPixelSize(R.dimen.margin_default);
        imageTransform = new CircleTransform();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated and given a holder and a font. A recycled convertView already
        // carries its holder in the tag that is read below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_user_horizontal, parent, false);
            UserHorizontalViewHolder holder = new UserHorizontalViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.textView1);
            FontManager.applyTypeface(Font.Regular, holder.nameTextView);
            convertView.setTag(holder);
        }
        UserEntity user = getItem(position);
        UserHorizontalViewHolder viewHolder = (UserHorizontalViewHolder) convertView.getTag();
        if (user.getProfilePicture() != null) {
            // Picasso fits the image to the view, centers it inside, shows default_user while
            // loading and crops it to a circle with the shared transform.
            Picasso.with(getContext()).load(user.getProfilePicture().getEncodedUrl())
                    .fit().centerInside().placeholder(R.drawable.default_user).transform(imageTransform).into(viewHolder.imageView);
        } else {
            // Cancelling first stops a load started for this recycled row's previous user from
            // later replacing the default picture.
            Picasso.with(getContext()).cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.default_user);
        }
        viewHolder.nameTextView.setText(user.getUsername());
        if (user.isCertified()) {
            // The badge goes on the right of the name, at its intrinsic size.
            viewHolder.nameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, badgeDrawable, null);
            viewHolder.nameTextView.setCompoundDrawablePadding(badgePadding);
        } else {
            // Recycled cells may still show the badge of a previous user
            viewHolder.nameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            viewHolder.nameTextView.setCompoundDrawablePadding(0);
        }
        return convertView;
    }
}
