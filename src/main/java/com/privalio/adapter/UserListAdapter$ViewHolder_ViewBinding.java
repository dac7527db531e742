/*
 * Binds the six views of a user row into UserListAdapter.ViewHolder fields and clears them on
 * unbind. Every lookup is required. mainLayout is taken as a plain View, which is enough for the
 * background colour the adapter sets, and the rest as typed image and text views. unbind may run
 * only once, because a second call finds no target and throws.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class UserListAdapter$ViewHolder_ViewBinding<T extends UserListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public UserListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mainLayout = Utils.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        // The field flayredNumberTextView is filled from the view whose id is flayrNumberTextView.
        target.flayredNumberTextView = Utils.findRequiredViewAsType(source, R.id.flayrNumberTextView, "field 'flayredNumberTextView'", TextView.class);
        target.followersNumberTextView = Utils.findRequiredViewAsType(source, R.id.followersNumberTextView, "field 'followersNumberTextView'", TextView.class);
        target.followersTextView = Utils.findRequiredViewAsType(source, R.id.followersTextView, "field 'followersTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mainLayout = null;
        target.imageView = null;
        target.nameTextView = null;
        target.flayredNumberTextView = null;
        target.followersNumberTextView = null;
        target.followersTextView = null;
        this.target = null;
    }
}
