/*
 * Holds the views of the product header at the top of the detail grid, binds them from the
 * inflated header, and applies the fonts named by their annotations. Taps on the offer button, the
 * shop name and the brand name go back to the owning activity, which opens the buy dialog or the
 * boutique screen.
 */
package com.torrezo.flayr;

import android.support.annotation.NonNull;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.ResizableImageView;
import com.privalio.ui.ResizableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class ProductDetailActivity$HeaderViewHolder {

    @BindView
    ViewGroup floatingLayout;
    @BindView
    Toolbar bottomToolbar;
    @DefaultFont
    @BindView
    TextView expandableText;
    @BindView
    ActionMenuView floatingActionMenu;
    @BindView
    TextView productLikesTextview;
    @DefaultFont
    @BindView
    TextView likesTextView;
    @DefaultFont
    @BindView
    TextView dislikesTextView;
    @BindView
    ResizableImageView productThumbImageView;
    @BindView
    ResizableViewPager productImageViewPager;
    @BindView
    LinearLayout flayrBySection;
    @BindView
    RelativeLayout flayrBySectionLoading;

    @BindView
    ViewGroup productDetailsLayout;
    @BindView
    View listTitleSeparator;

    @BindView
    View progress;

    @DefaultFont
    @BindView
    TextView nameTextView;
    @DefaultFont
    @BindView
    TextView originalPriceTextView;

    @DefaultFont(font = Font.Semibold)
    @BindView
    TextView descriptionTitleTextview;
    @DefaultFont
    @BindView
    ExpandableTextView expandableTextView;

    @DefaultFont(font = Font.Semibold)
    @BindView
    TextView priceTextView;
    @DefaultFont(font = Font.Semibold)
    @BindView
    TextView listTitleTextView;
    @BindView
    CircleIndicator titleIndicator;
    @BindView
    View numberTopSeparator;

    @DefaultFont(font = Font.Semibold)
    @BindView
    Button offerButton;

    @DefaultFont(font = Font.Light)
    @BindView
    TextView shopTextView;

    @DefaultFont(font = Font.Semibold)
    @BindView
    TextView brandTextView;

    @DefaultFont(font = Font.Semibold)
    @BindView
    TextView flayredByTitleTextView;
    @DefaultFont(font = Font.Semibold)
    @BindView
    TextView badgePromoTextVIew;
    /**
     * The activity that receives the three click handlers.
     */
    final ProductDetailActivity activity;
    View rootView;

    /**
     * Binding runs before the font pass, so the annotated fields already hold views when the fonts
     * are applied.
     */
    ProductDetailActivity$HeaderViewHolder(ProductDetailActivity activity, @NonNull View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        FontManager.applyDefaultTypefaces(this);
    }

    /**
     * Opens the boutique screen with the brand's id.
     */
    @OnClick
    protected void brandClick(){
        activity.getExpiryDateText();
    }

    /**
     * Asks for login if needed, then opens the buy confirmation dialog.
     */
    @OnClick
    protected void offerClick(){
        activity.showBuyDialog();
    }

    /**
     * Opens the boutique screen for the product's shop.
     */
    @OnClick
    protected void shopClick(){
        activity.loadAmbassadorStatus();
    }

}
