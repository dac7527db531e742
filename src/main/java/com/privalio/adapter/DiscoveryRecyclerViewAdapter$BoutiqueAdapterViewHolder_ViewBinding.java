/*
 * Binds the boutique card's cover and profile images, its name and follower texts and its follow
 * toggle into a BoutiqueAdapterViewHolder by looking up each required id in the source view.
 * unbind nulls those five fields and the target.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class DiscoveryRecyclerViewAdapter$BoutiqueAdapterViewHolder_ViewBinding<T extends DiscoveryRecyclerViewAdapter.BoutiqueAdapterViewHolder> implements Unbinder {
  protected T target;

  public DiscoveryRecyclerViewAdapter$BoutiqueAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.coverImageView, "field 'coverImageView'", ImageView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'profileImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.followersTextView = Utils.findRequiredViewAsType(source, R.id.followersTextView, "field 'followersTextView'", TextView.class);
    // The follow control is looked up as a ToggleButton, because the holder reads its checked
    // state and tag when it is clicked.
    target.followToggleButton = Utils.findRequiredViewAsType(source, R.id.followToggleButton, "field 'followToggleButton'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coverImageView = null;
    target.profileImageView = null;
    target.nameTextView = null;
    target.followersTextView = null;
    target.followToggleButton = null;

    this.target = null;
  }
}
