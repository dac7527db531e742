/*
 * Fills the eight view fields of a full Instaflayr list cell from its inflated layout and nulls
 * them on unbind. Each lookup is a required one, so a layout missing any of these ids fails while
 * the holder is being built instead of leaving a null field. Calling unbind twice throws, since
 * the target is cleared at the end of the first call.
 */
package com.privalio.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;
import com.privalio.ui.ScaleImageView;

public class InstaflayrsRecyclerViewAdapter$AdapterViewHolder_ViewBinding<T extends InstaflayrsRecyclerViewAdapter.AdapterViewHolder> implements Unbinder {
  protected T target;

  public InstaflayrsRecyclerViewAdapter$AdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    // The same imageView id is bound as ScaleImageView here, while the overview cell binding reads
    // it as TopCropImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ScaleImageView.class);
    target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.userImageView, "field 'mUserImageView'", ImageView.class);
    target.mFollowButton = Utils.findRequiredViewAsType(source, R.id.followButton, "field 'mFollowButton'", Button.class);
    target.mLikeToggleButton = Utils.findRequiredViewAsType(source, R.id.likeToggleButton, "field 'mLikeToggleButton'", ToggleButton.class);
    target.mUsernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'mUsernameTextView'", TextView.class);
    target.mDescrTextView = Utils.findRequiredViewAsType(source, R.id.label02TextView, "field 'mDescrTextView'", TextView.class);
    // Uses the platform list id rather than an app id, so the cell layout must give its nested
    // RecyclerView that id.
    target.mList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind is caught here because target is set to null once every field below has
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCardView = null;
    target.mImageView = null;
    target.mUserImageView = null;
    target.mFollowButton = null;
    target.mLikeToggleButton = null;
    target.mUsernameTextView = null;
    target.mDescrTextView = null;
    target.mList = null;

    this.target = null;
  }
}
