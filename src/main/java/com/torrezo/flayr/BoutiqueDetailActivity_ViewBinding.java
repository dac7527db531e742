/*
 * Binds BoutiqueDetailActivity's six @BindView fields to views found under the source view, after
 * the base binding has handled the inherited fields. unbind sets the same fields back to null so
 * the activity no longer holds its views.
 */
package com.torrezo.flayr;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

public class BoutiqueDetailActivity_ViewBinding<T extends BoutiqueDetailActivity> extends BaseActivity_ViewBinding<T> {

    public BoutiqueDetailActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails at bind time if a view id is missing or has the wrong type,
        // instead of leaving a null field.
        target.mMainToolbar = Utils.findRequiredViewAsType(source, R.id.mainToolbar, "field 'mMainToolbar'", Toolbar.class);
        target.mSortButton = Utils.findRequiredViewAsType(source, R.id.sortByButton, "field 'mSortButton'", FloatingActionButton.class);
        target.mLoadingImageView = Utils.findRequiredView(source, android.R.id.progress, "field 'mLoadingImageView'");
        target.mGridView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mGridView'", RecyclerView.class);
        target.mEmptyStateLayout = Utils.findRequiredViewAsType(source, R.id.emptyStateLayout, "field 'mEmptyStateLayout'", LinearLayout.class);
        target.mBottomBar = Utils.findRequiredView(source, R.id.bottomBar, "field 'mBottomBar'");
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The base class's bindings are released first, then this class's six fields through the
        // target captured above.
        super.unbind();

        target.mMainToolbar = null;
        target.mSortButton = null;
        target.mLoadingImageView = null;
        target.mGridView = null;
        target.mEmptyStateLayout = null;
        target.mBottomBar = null;
    }
}
