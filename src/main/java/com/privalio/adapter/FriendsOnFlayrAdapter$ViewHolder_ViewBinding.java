/*
 * Connects the friend row's image, name label and follow button to a
 * FriendsOnFlayrAdapter.ViewHolder, looking each up by id and throwing an exception if one is
 * absent. unbind clears the three fields and the target, and calling it twice throws.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class FriendsOnFlayrAdapter$ViewHolder_ViewBinding<T extends FriendsOnFlayrAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null exactly while the binding is active.
     */
    protected T target;

    public FriendsOnFlayrAdapter$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        target.imageView1 = Utils.findRequiredViewAsType(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(view, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.followButton = Utils.findRequiredViewAsType(view, R.id.followButton, "field 'followButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.imageView1 = null;
        target.nameTextView = null;
        target.followButton = null;
        this.target = null;
    }
}
