/*
 * Butter Knife view binding for ProductDetailActivity. The constructor looks up each required view
 * under the given root, casts it to the field's type and stores it on the activity, with a quoted
 * field description used in the error if a view is missing. It also attaches the close-button
 * click listener. unbind reverses this by nulling every bound field and detaching that listener.
 */
package com.torrezo.flayr;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.privalio.ui.FlayredImageView;
import com.privalio.ui.HackyViewPager;

import me.relex.circleindicator.CircleIndicator;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener after the activity's own field is nulled.
   */
  private View closeButtonView;

  public ProductDetailActivity_ViewBinding(final T activity, View view) {
    super(activity, view);

    activity.mZoomImageViewPager = Utils.findRequiredViewAsType(view, R.id.zoomImageViewPager, "field 'mZoomImageViewPager'", HackyViewPager.class);
    // Looked up as a plain View first because it serves both the mCloseButton field and the click
    // handler, as its description says.
    View closeView = Utils.findRequiredView(view, R.id.closeButton, "field 'mCloseButton' and method 'onCloseButtonClick'");
    activity.mCloseButton = Utils.castView(closeView, R.id.closeButton, "field 'mCloseButton'", Button.class);
    closeButtonView = closeView;
    // The listener receives both this binding and the activity.
    closeView.setOnClickListener(new ProductCloseClickAction(this, activity));
    activity.mZoomLayout = Utils.findRequiredViewAsType(view, R.id.zoomLayout, "field 'mZoomLayout'", ViewGroup.class);
    activity.mZoomBgLayout = Utils.findRequiredView(view, R.id.zoomBgLayout, "field 'mZoomBgLayout'");
    activity.zoomindicator = Utils.findRequiredViewAsType(view, R.id.zoomPagerIndicator, "field 'zoomindicator'", CircleIndicator.class);
    activity.mFlayredContainer = Utils.findRequiredViewAsType(view, R.id.flayrView, "field 'mFlayredContainer'", RelativeLayout.class);
    activity.mFlayredImageView = Utils.findRequiredViewAsType(view, R.id.flayredImageView, "field 'mFlayredImageView'", FlayredImageView.class);
    activity.mAddProductLayout = Utils.findRequiredViewAsType(view, R.id.addProductFragment, "field 'mAddProductLayout'", FrameLayout.class);
    activity.mBlackLayout = Utils.findRequiredView(view, R.id.blackLayout, "field 'mBlackLayout'");
    // Uses the platform android.R.id.list id rather than an app id.
    activity.mListview = Utils.findRequiredViewAsType(view, android.R.id.list, "field 'mListview'", RecyclerView.class);
    activity.mMainLayout = Utils.findRequiredViewAsType(view, R.id.scrollContainer, "field 'mMainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() runs, so the rest of this method works from this
    // copy.
    ProductDetailActivity target = (ProductDetailActivity) this.target;

    super.unbind();

    target.mZoomImageViewPager = null;
    target.mCloseButton = null;
    target.mZoomLayout = null;
    target.mZoomBgLayout = null;
    target.zoomindicator = null;
    target.mFlayredContainer = null;
    target.mFlayredImageView = null;
    target.mAddProductLayout = null;
    target.mBlackLayout = null;
    target.mListview = null;
    target.mMainLayout = null;

    // Removing the listener drops the view's reference to this binding and the activity.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
