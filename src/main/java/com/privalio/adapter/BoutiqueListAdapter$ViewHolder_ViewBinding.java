/*
 * Connects the four views of a boutique row to a BoutiqueListAdapter.ViewHolder. The constructor
 * looks up each id in source, checks its type and assigns it. unbind sets those fields and the
 * stored target to null. After the first unbind, target is null, so any further call throws.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class BoutiqueListAdapter$ViewHolder_ViewBinding<T extends BoutiqueListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public BoutiqueListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text names the field in the error that is thrown when the id is missing or
        // has another type.
        target.coverImageView = Utils.findRequiredViewAsType(source, R.id.coverImageView, "field 'coverImageView'", ImageView.class);
        target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'profileImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.followersTextView = Utils.findRequiredViewAsType(source, R.id.followersTextView, "field 'followersTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Prevents a second unbind from running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.coverImageView = null;
        target.profileImageView = null;
        target.nameTextView = null;
        target.followersTextView = null;

        this.target = null;
    }
}
