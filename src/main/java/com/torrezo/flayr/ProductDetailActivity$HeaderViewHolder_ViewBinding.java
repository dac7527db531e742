/*
 * Fills the header holder's fields from the inflated header view, attaches click listeners to the
 * three clickable views, and undoes all of it in unbind. Each field is assigned by resource id
 * with a description string naming that field. The offer, shop and brand views are kept in this
 * class, so unbind can detach their listeners after it has cleared the holder's fields.
 */
package com.torrezo.flayr;

import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.privalio.ui.ResizableImageView;
import com.privalio.ui.ResizableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class ProductDetailActivity$HeaderViewHolder_ViewBinding<T extends ProductDetailActivity.HeaderViewHolder> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null value marks the binding as
     * already cleared.
     */
    protected T target;

    /**
     * These views carry the click listeners and are kept only so that unbind can remove them.
     */
    private View offerButtonView;

    private View shopView;

    private View brandView;

    public ProductDetailActivity$HeaderViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Ids follow the layout rather than the field names: flayrBySection uses
        // flayred_by_section, titleIndicator uses pagerIndicator, and originalPriceTextView uses
        // initialPrice.
        target.floatingLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.floatingLayout, "field 'floatingLayout'", ViewGroup.class);
        target.bottomToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottomToolbar, "field 'bottomToolbar'", Toolbar.class);
        target.floatingActionMenu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.floatingActionMenu, "field 'floatingActionMenu'", ActionMenuView.class);
        target.productLikesTextview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.productLikesTextview, "field 'productLikesTextview'", TextView.class);
        target.productThumbImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.productThumbImageView, "field 'productThumbImageView'", ResizableImageView.class);
        target.productImageViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.productImageViewPager, "field 'productImageViewPager'", ResizableViewPager.class);
        target.flayrBySection = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flayred_by_section, "field 'flayrBySection'", LinearLayout.class);
        target.flayrBySectionLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flayred_loading_section, "field 'flayrBySectionLoading'", RelativeLayout.class);
        target.productDetailsLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.productDetailsLayout, "field 'productDetailsLayout'", ViewGroup.class);
        // progress and the separators are typed as plain View, so they are assigned with the call
        // that takes no class argument.
        target.progress = butterknife.internal.Utils.findRequiredView(source, android.R.id.progress, "field 'progress'");
        target.titleIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'titleIndicator'", CircleIndicator.class);
        target.numberTopSeparator = butterknife.internal.Utils.findRequiredView(source, R.id.numberTopSeparator, "field 'numberTopSeparator'");
        target.descriptionTitleTextview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.descriptionTitleTextview, "field 'descriptionTitleTextview'", TextView.class);
        target.expandableTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandableTextView'", ExpandableTextView.class);
        target.expandableText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
        target.priceTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
        target.originalPriceTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.initialPrice, "field 'originalPriceTextView'", TextView.class);

        // A clickable view is fetched once into view, assigned to its typed field, remembered, and
        // given a listener built from this binding and the target; the description string names
        // offerClick.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.offerButton, "field 'offerButton' and method 'offerClick'");
        target.offerButton = butterknife.internal.Utils.castView(view, R.id.offerButton, "field 'offerButton'", Button.class);
        offerButtonView = view;
        view.setOnClickListener(new HeaderOfferClickAction(this, target));

        // Same pattern for the shop name; the description string names shopClick.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.shopTextView, "field 'shopTextView' and method 'shopClick'");
        target.shopTextView = butterknife.internal.Utils.castView(view, R.id.shopTextView, "field 'shopTextView'", TextView.class);
        shopView = view;
        view.setOnClickListener(new HeaderShopClickAction(this, target));

        // Same pattern for the brand name; the description string names brandClick.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.brandTextView, "field 'brandTextView' and method 'brandClick'");
        target.brandTextView = butterknife.internal.Utils.castView(view, R.id.brandTextView, "field 'brandTextView'", TextView.class);
        brandView = view;
        view.setOnClickListener(new HeaderBrandClickAction(this, target));

        target.flayredByTitleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flayredByTitleTextView, "field 'flayredByTitleTextView'", TextView.class);

        target.badgePromoTextVIew = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.badgePromoTextView, "field 'badgePromoTextVIew'", TextView.class);
        target.likesTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.likesTextView, "field 'likesTextView'", TextView.class);

        target.dislikesTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dislikesTextView, "field 'dislikesTextView'", TextView.class);
        target.listTitleSeparator = butterknife.internal.Utils.findRequiredView(source, R.id.listTitleSeparator, "field 'listTitleSeparator'");
        target.listTitleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.listTitleTextView, "field 'listTitleTextView'", TextView.class);
        target.nameTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.floatingLayout = null;
        target.bottomToolbar = null;
        target.floatingActionMenu = null;
        target.productLikesTextview = null;
        target.productThumbImageView = null;
        target.productImageViewPager = null;
        target.flayrBySection = null;
        target.flayrBySectionLoading = null;
        target.productDetailsLayout = null;
        target.progress = null;
        target.titleIndicator = null;
        target.numberTopSeparator = null;
        target.descriptionTitleTextview = null;
        target.expandableTextView = null;
        target.expandableText = null;
        target.priceTextView = null;
        target.originalPriceTextView = null;
        target.offerButton = null;
        target.shopTextView = null;
        target.brandTextView = null;
        target.flayredByTitleTextView = null;
        target.badgePromoTextVIew = null;
        target.likesTextView = null;
        target.dislikesTextView = null;
        target.listTitleSeparator = null;
        target.listTitleTextView = null;
        target.nameTextView = null;

        // The listeners are detached only after the fields are cleared; until then the remembered
        // views still hold the listener objects.
        offerButtonView.setOnClickListener(null);
        offerButtonView = null;

        shopView.setOnClickListener(null);
        shopView = null;

        brandView.setOnClickListener(null);
        brandView = null;

        this.target = null;
    }
}
