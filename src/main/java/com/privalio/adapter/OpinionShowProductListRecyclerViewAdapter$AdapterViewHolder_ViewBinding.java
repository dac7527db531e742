/*
 * Wires the count-display adapter's holder to its cell layout. The constructor finds six views and
 * assigns them to the holder's fields. unbind clears those fields again.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;
import com.privalio.ui.ScaleImageView;

public class OpinionShowProductListRecyclerViewAdapter$AdapterViewHolder_ViewBinding<T extends OpinionShowProductListRecyclerViewAdapter.AdapterViewHolder> implements Unbinder {
  protected T target;

  public OpinionShowProductListRecyclerViewAdapter$AdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing or the view type does not match, and
    // the quoted field name appears in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ScaleImageView.class);
    // loadingView comes from the id imageView1 as a plain View, so it gets no type cast.
    target.loadingView = Utils.findRequiredView(source, R.id.imageView1, "field 'loadingView'");
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.likeButton, "field 'likeButton'", Button.class);
    target.dislikeButton = Utils.findRequiredViewAsType(source, R.id.dislikeButton, "field 'dislikeButton'", Button.class);
    target.likeLabel = Utils.findRequiredViewAsType(source, R.id.likeLabel, "field 'likeLabel'", TextView.class);
    target.dislikeLabel = Utils.findRequiredViewAsType(source, R.id.dislikeLabel, "field 'dislikeLabel'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.loadingView = null;
    target.likeButton = null;
    target.dislikeButton = null;
    target.likeLabel = null;
    target.dislikeLabel = null;

    this.target = null;
  }
}
