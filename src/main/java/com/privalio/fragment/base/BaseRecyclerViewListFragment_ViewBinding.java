/*
 * Binds the list fragment's views from an inflated layout into the target's fields and wires their
 * click handlers, then undoes both in unbind(). The constructor runs the base binding first, then
 * looks up the list, empty state, progress view and empty-state button as required views, while
 * the sort button, bottom bar and two colour buttons are optional. Each clickable view is kept in
 * a private field so unbind() can detach its listener, with null checks guarding the optional
 * ones.
 */
package com.privalio.fragment.base;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class BaseRecyclerViewListFragment_ViewBinding<T extends BaseRecyclerViewListFragment> extends BaseFragment_ViewBinding<T> {
    /**
     * Views that got a click listener, kept only so unbind() can remove it; the last three stay
     * null when the layout lacks them.
     */
    private View emptyViewButtonView;
    private View sortByButtonView;
    private View greenButtonView;
    private View pinkButtonView;


    public BaseRecyclerViewListFragment_ViewBinding(T target, View source) {
        super(target, source);

        View view;
        // Required lookups: if an id here is missing, binding fails with an error naming the field
        // from the description string.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
        target.mEmptyViewImage = Utils.findRequiredViewAsType(source, R.id.emptyViewImageView, "field 'mEmptyViewImage'", ImageView.class);
        target.mEmptyViewSentenceTextView = Utils.findRequiredViewAsType(source, R.id.emptyViewSentenceTextView, "field 'mEmptyViewSentenceTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.emptyViewDoSomething, "field 'mEmptyViewButton'");
        target.mEmptyViewButton = Utils.castView(view, R.id.emptyViewDoSomething, "field 'mEmptyViewButton'", Button.class);
        emptyViewButtonView = view;
        view.setOnClickListener(new EmptyViewButtonClickListener(this, target));

        target.mProgressView = Utils.findRequiredView(source, android.R.id.progress, "field 'mProgressView'");

        // Optional lookup: findViewById returns null when the layout has no such view, so the
        // listener is attached only when one was found.
        view = source.findViewById(R.id.sortByButton);
        target.fab = Utils.castView(view, R.id.sortByButton, "field 'fab'", FloatingActionButton.class);
        if (view != null) {
            sortByButtonView = view;
            view.setOnClickListener(new FabClickListener(this, target));
        }

        target.mBottomBar = source.findViewById(R.id.bottomBar);

        view = source.findViewById(R.id.greenButton);
        target.mGreenButton = Utils.castView(view, R.id.greenButton, "field 'mGreenButton'", Button.class);
        if (view != null) {
            greenButtonView = view;
            view.setOnClickListener(new GreenButtonClickListener(this, target));
        }

        view = source.findViewById(R.id.pinkButton);
        target.mPinkButton = Utils.castView(view, R.id.pinkButton, "field 'mPinkButton'", Button.class);
        if (view != null) {
            pinkButtonView = view;
            view.setOnClickListener(new PinkButtonClickListener(this, target));
        }
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the clearing below works
        // on the same instance whatever the base class resets.
        T target = this.target;

        super.unbind();

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mEmptyViewImage = null;
        target.mEmptyViewSentenceTextView = null;
        target.mEmptyViewButton = null;
        target.mProgressView = null;
        target.fab = null;
        target.mBottomBar = null;
        target.mGreenButton = null;
        target.mPinkButton = null;

        // The empty-state button came from a required lookup, so it is always set here and needs
        // no null check, unlike the optional buttons below.
        emptyViewButtonView.setOnClickListener(null);
        emptyViewButtonView = null;
        if (sortByButtonView != null) {
            sortByButtonView.setOnClickListener(null);
            sortByButtonView = null;
        }
        if (greenButtonView != null) {
            greenButtonView.setOnClickListener(null);
            greenButtonView = null;
        }
        if (pinkButtonView != null) {
            pinkButtonView.setOnClickListener(null);
            pinkButtonView = null;
        }
    }
}
