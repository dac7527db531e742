/*
 * Connects a FilterFragment to its inflated layout. The constructor looks up each view through
 * ButterKnife's Utils, stores it in the fragment's fields, and gives each clickable view its own
 * debounced listener class from this package. Views that carry a listener are also kept in private
 * fields, so unbind can detach their listeners after it has nulled the fragment's references. The
 * three gender buttons share onGenderButtonsClick, so the fragment must tell them apart by the
 * Button it receives. An instance binds once, and a second unbind throws.
 */
package com.privalio.fragment.base;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;
import com.edmodo.rangebar.RangeBar;

public class FilterFragment_ViewBinding<T extends FilterFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind completes.
   */
  protected T target;

  /**
   * Each of these private fields keeps a clickable view only so unbind can remove its listener.
   * They are nulled once that is done.
   */
  private View resetView;

  private View genderWomanView;

  private View genderManView;

  private View genderChildView;

  private View categoriesView;

  private View brandsView;

  private View validateView;

  public FilterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required view whose id is missing or has the wrong type makes the lookup fail with an
    // exception that names the field description given here.
    target.mMainToolbar = Utils.findRequiredViewAsType(source, R.id.mainToolbar, "field 'mMainToolbar'", Toolbar.class);
    // Clickable views are first found as plain Views and then cast for the field, so the same
    // instance can be remembered for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.reset, "field 'mResetButton' and method 'onResetClcik'");
    target.mResetButton = Utils.castView(view, R.id.reset, "field 'mResetButton'", Button.class);
    resetView = view;
    view.setOnClickListener(new ResetClickListener(this, target));
    target.mColorsRecyclerView = Utils.findRequiredViewAsType(source, R.id.colorsRecyclerView, "field 'mColorsRecyclerView'", RecyclerView.class);
    target.mPriceRangeBar = Utils.findRequiredViewAsType(source, R.id.priceRangeBar, "field 'mPriceRangeBar'", RangeBar.class);
    target.mOrderBySpinner = Utils.findRequiredViewAsType(source, R.id.orderBySpinner, "field 'mOrderBySpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.genderWoman, "field 'mGenderButton' and method 'onGenderButtonsClick'");
    target.mGenderButton = Utils.castView(view, R.id.genderWoman, "field 'mGenderButton'", Button.class);
    genderWomanView = view;
    view.setOnClickListener(new GenderWomanClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.genderMan, "field 'mGenderManButton' and method 'onGenderButtonsClick'");
    target.mGenderManButton = Utils.castView(view, R.id.genderMan, "field 'mGenderManButton'", Button.class);
    genderManView = view;
    view.setOnClickListener(new GenderManClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.genderChild, "field 'mGenderChildButton' and method 'onGenderButtonsClick'");
    target.mGenderChildButton = Utils.castView(view, R.id.genderChild, "field 'mGenderChildButton'", Button.class);
    genderChildView = view;
    view.setOnClickListener(new GenderChildClickListener(this, target));
    target.mCategoriesTitle = Utils.findRequiredViewAsType(source, R.id.categoriesTitle, "field 'mCategoriesTitle'", TextView.class);
    target.mCategoriesValues = Utils.findRequiredViewAsType(source, R.id.categoriesValues, "field 'mCategoriesValues'", TextView.class);
    target.mBrandsTitle = Utils.findRequiredViewAsType(source, R.id.brandsTitle, "field 'mBrandsTitle'", TextView.class);
    target.mBrandsValues = Utils.findRequiredViewAsType(source, R.id.brandsValues, "field 'mBrandsValues'", TextView.class);
    // The categories and brands rows are stored without a cast because the fragment receives them
    // as plain Views.
    view = Utils.findRequiredView(source, R.id.categoriesView, "field 'mCategoriesView' and method 'onCategoriesClick'");
    target.mCategoriesView = view;
    categoriesView = view;
    view.setOnClickListener(new CategoriesClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.brandsView, "field 'mBrandsView' and method 'onBrandsClick'");
    target.mBrandsView = view;
    brandsView = view;
    view.setOnClickListener(new BrandsClickListener(this, target));
    target.mMyBrandsCheckBox = Utils.findRequiredViewAsType(source, R.id.myBrandsCheckBox, "field 'mMyBrandsCheckBox'", CheckBox.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // The validate button has no fragment field. Only its listener is attached, so validateView is
    // the one place it is tracked.
    view = Utils.findRequiredView(source, R.id.validateButton, "method 'onValidateClick'");
    validateView = view;
    view.setOnClickListener(new ValidateClickListener(this, target));
    // The five tick labels go into one array in the order listed, so mPriceTicks[0] is priceTick00
    // and mPriceTicks[4] is priceTick1000.
    target.mPriceTicks = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.priceTick00, "field 'mPriceTicks'", TextView.class), Utils.findRequiredViewAsType(source, R.id.priceTick100, "field 'mPriceTicks'", TextView.class), Utils.findRequiredViewAsType(source, R.id.priceTick250, "field 'mPriceTicks'", TextView.class), Utils.findRequiredViewAsType(source, R.id.priceTick500, "field 'mPriceTicks'", TextView.class), Utils.findRequiredViewAsType(source, R.id.priceTick1000, "field 'mPriceTicks'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. It is cleared last, so a repeated unbind fails here
    // instead of reaching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainToolbar = null;
    target.mResetButton = null;
    target.mColorsRecyclerView = null;
    target.mPriceRangeBar = null;
    target.mOrderBySpinner = null;
    target.mGenderButton = null;
    target.mGenderManButton = null;
    target.mGenderChildButton = null;
    target.mCategoriesTitle = null;
    target.mCategoriesValues = null;
    target.mBrandsTitle = null;
    target.mBrandsValues = null;
    target.mCategoriesView = null;
    target.mBrandsView = null;
    target.mMyBrandsCheckBox = null;
    target.mScrollView = null;
    target.mPriceTicks = null;

    // Removing the listeners stops these views from keeping the listener objects alive, and with
    // them this binding and the fragment.
    resetView.setOnClickListener(null);
    resetView = null;
    genderWomanView.setOnClickListener(null);
    genderWomanView = null;
    genderManView.setOnClickListener(null);
    genderManView = null;
    genderChildView.setOnClickListener(null);
    genderChildView = null;
    categoriesView.setOnClickListener(null);
    categoriesView = null;
    brandsView.setOnClickListener(null);
    brandsView = null;
    validateView.setOnClickListener(null);
    validateView = null;

    this.target = null;
  }
}
