/*
 * Shows notifications in a list through an ArrayAdapter, reusing row views through a holder kept
 * in each view's tag. Each row gets the sender's round avatar or a default picture, the sender's
 * name, a certified badge when that applies, the content and a relative time. Unseen rows are
 * tinted. Rows whose target type is the news feed action are disabled.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.core.FlayrUser;
import com.privalio.entity.NotificationEntity;
import com.privalio.ui.transform.CircleTransform;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class NotificationAdapter extends ArrayAdapter<NotificationEntity> {

    /**
     * Indexed by the seen flag: 0 (white) for seen rows and 1 (light gray) for unseen ones.
     */
    private static final int[] rowColors = {
            R.color.white, R.color.gray_lighter
    };

    /**
     * One shared instance crops every avatar to a circle.
     */
    private final CircleTransform avatarTransform = new CircleTransform();
    /**
     * Read once from the signed-in user when the adapter is built. It does not follow later
     * changes to the unread count.
     */
    private int userStatus = FlayrUser.getInstance().getUser().getUnreadNotificationsNumber();

    public NotificationAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationAdapter.ViewHolder holder;
        // A new view gets its holder stored as the tag. A recycled view reuses it, so views are
        // found only once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_notification, parent, false);
            holder = new NotificationAdapter.ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NotificationAdapter.ViewHolder) convertView.getTag();
        }
        NotificationEntity notification = getItem(position);

        // IMAGE
        if (notification.getSender().getThumbPicture() != null && !TextUtils.isEmpty(notification.getSender().getThumbPicture().getEncodedUrl())) {
            holder.imageView.setContentDescription(notification.getSender().getName());
            // The default picture shows while the avatar loads.
            Picasso.with(getContext())
                    .load(notification.getSender().getThumbPicture().getEncodedUrl())
                    .placeholder(R.drawable.default_user)
                    .transform(avatarTransform)
                    .into(holder.imageView);
        } else {
            // Cancelling keeps a load started for an earlier notification on this recycled row
            // from replacing the default picture.
            Picasso.with(getContext()).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.default_user);
        }

        // NAME
        holder.nameTextView.setText(notification.getSender().getName());
        // Both branches set the visibility so a recycled row never keeps the badge state of an
        // earlier notification.
        if (notification.getSender().isCertified()) {
            holder.badgeCertifiedAccountImageView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeCertifiedAccountImageView.setVisibility(View.GONE);
        }

        // CONTENT
        holder.contentTextView.setText(notification.getContent());

        // DATE
        holder.dateTextView.setText(notification.getRelativeTime(getContext()));

        int rowIndex = notification.isSeen() ? 0 : 1;
        // The background is set on every bind so a recycled row drops its earlier tint.
        convertView.setBackgroundColor(ContextCompat.getColor(getContext(), rowColors[rowIndex]));

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // A disabled row cannot be clicked in the list. The check needs a non-null target with a
        // non-null type.
        return !getItem(position).getTarget().getType().equals("action_newsfeed");
    }

    public static class ViewHolder {

        final NotificationAdapter adapter;

        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.nameNotifTextView)
        TextView nameTextView;
        @BindView(R.id.badgeCertifiedAccount)
        ImageView badgeCertifiedAccountImageView;
        @BindView(R.id.contentTextView)
        TextView contentTextView;
        @BindView(R.id.dateTextView)
        TextView dateTextView;

        ViewHolder(NotificationAdapter adapter, View view) {
            this.adapter = adapter;

            // Must run before the font calls, because the view fields stay null until binding
            // fills them.
            ButterKnife.bind(this, view);

            FontManager.applyTypeface(Font.Semibold, nameTextView);
            FontManager.applyTypeface(Font.Regular, contentTextView);
            FontManager.applyTypeface(Font.Regular, dateTextView);
        }
    }
}
