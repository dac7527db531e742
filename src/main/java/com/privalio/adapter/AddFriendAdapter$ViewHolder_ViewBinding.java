/*
 * Connects the three views of a friend row to an AddFriendAdapter.ViewHolder. The constructor
 * finds each id in source, checks its type and stores it in the holder. unbind sets those fields
 * and its own target back to null, so only one unbind is allowed per binding.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class AddFriendAdapter$ViewHolder_ViewBinding<T extends AddFriendAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public AddFriendAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text names the field in the error that is thrown when the id is missing or
        // the view has another type.
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.followButton = Utils.findRequiredViewAsType(source, R.id.followButton, "field 'followButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView1 = null;
        target.nameTextView = null;
        target.followButton = null;

        this.target = null;
    }
}
