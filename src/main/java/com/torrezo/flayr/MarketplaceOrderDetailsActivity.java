/*
 * Shows one marketplace order as it was passed in, without fetching anything. onCreate reads the
 * order from the launch extras or the saved state and then calls populateViews. populateViews
 * fills the header, adds one row per product and one per voucher to the attacher layout, and sets
 * the total, striking through the original price when it is higher. The contact and return buttons
 * open the order's URLs in MarketplaceOrderWebviewActivity.
 */
package com.torrezo.flayr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.privalio.adapter.MarketplaceOrdersRecyclerViewAdapter;
import com.privalio.entity.MarketplaceMetaOrderEntity;
import com.privalio.entity.ProductOrderEntity;
import com.privalio.entity.VoucherEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.util.CurrencyUtils;

public class MarketplaceOrderDetailsActivity extends BaseActivity {

	/**
	 * Despite its name, this key stores the whole parcelable order, not just an id.
	 */
	private static final String EXTRA_ORDER_ID = MarketplaceOrderDetailsActivity.class.getName() + ".ORDER_ID";

	private MarketplaceMetaOrderEntity order;
	private LinearLayout attacherLayout;

	public static Intent newIntent(final Context context, final MarketplaceMetaOrderEntity metaOrder) {
		// Puts the order entity itself into the intent, so it must be parcelable. onCreate reads
		// it back with getParcelable.
		return new Intent(context, MarketplaceOrderDetailsActivity.class).putExtra(EXTRA_ORDER_ID, metaOrder);
	}

	@SuppressLint("SetTextI18n")
	private void populateViews() {
		final TextView textView1 = (TextView) findViewById(R.id.textView01);
		final TextView textView2 = (TextView) findViewById(R.id.textView02);
		final TextView textView3 = (TextView) findViewById(R.id.textView03);
		final TextView textView4 = (TextView) findViewById(R.id.textView04);
		final TextView textView5 = (TextView) findViewById(R.id.textView05);

		FontManager.applyTypeface(Font.Semibold, textView1);
		FontManager.applyTypeface(Font.Regular, textView2);
		FontManager.applyTypeface(Font.Regular, textView3);
		FontManager.applyTypeface(Font.Regular, textView4);
		FontManager.applyTypeface(Font.Regular, textView5);

		// Prepare values
		textView1.setText(getString(R.string.oders_order_label, order.getReference()));
		textView2.setText(MarketplaceOrdersRecyclerViewAdapter.formatDate(order.getCreatedAt()));
		textView3.setText(getString(R.string.oders_orders_label, order.getTotalOrders()));
		textView4.setText(order.getMetaOrderState());

		// Called after setText, so whatever this sets on textView4 overrides the raw state string.
		MarketplaceOrdersRecyclerViewAdapter.setOrderStateText(this, textView4, order.getMetaOrderStateId());

		textView5.setText(CurrencyUtils
				.formatPrice(this, order.getTotalPrice(), order.getCurrency()));

		// Order lines
		final LayoutInflater layoutInflater = LayoutInflater.from(this);
		attacherLayout.removeAllViews();

		// One cart-product cell per product. The description and discount views are always hidden
		// here.
		for (int i = 0, linesCount = order.getProducts().length; i < linesCount; i++) {
			final ProductOrderEntity productLine = order.getProducts()[i];
			final ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.cell_cart_product, attacherLayout, false);
			final ImageView productImageView = (ImageView) view.findViewById(R.id.productImageView);
			final TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
			final TextView descTextView = (TextView) view.findViewById(R.id.descTextView);
			final TextView discountTextView = (TextView) view.findViewById(R.id.discountTextView);
			final TextView dispoAlertTextView = (TextView) view.findViewById(R.id.dispoAlertTextView);
			final TextView priceTextView = (TextView) view.findViewById(R.id.priceTextView);
			final TextView quantityTextView = (TextView) view.findViewById(R.id.quantityTextView);

			FontManager.applyTypeface(Font.Semibold, titleTextView);
			FontManager.applyTypeface(Font.Regular, descTextView);
			FontManager.applyTypeface(Font.Regular, discountTextView);
			FontManager.applyTypeface(Font.Regular, dispoAlertTextView);
			FontManager.applyTypeface(Font.Semibold, priceTextView);
			FontManager.applyTypeface(Font.Regular, quantityTextView);

			if (productLine.getPicture() != null && !TextUtils.isEmpty(productLine.getPicture().getUrl())) {
				Picasso.with(this)
						.load(productLine.getPicture().getUrl())
						.centerInside()
						.fit()
						.into(productImageView);
			}

			titleTextView.setText(productLine.getProductName());

			descTextView.setVisibility(View.GONE);
			discountTextView.setVisibility(View.GONE);

			// The line total is unit price times quantity. For example, a price of 4.5 with
			// quantity 2 is formatted as 9.0 in the product's currency.
			priceTextView.setText(CurrencyUtils.formatPrice(
					this,
					productLine.getPrice() * productLine.getProductQuantity(),
					productLine.getCurrency()));

			quantityTextView.setText(
					getResources().getString(R.string.label_cart_quantity, Integer.toString(productLine.getProductQuantity())));

			// A product row hides its divider only when it is the very last row, that is, the last
			// product and no vouchers follow. Otherwise the divider is set visible explicitly,
			// because inflated cells may differ.
			if (i + 1 == order.getProducts().length && order.getVouchers().length == 0) {
				final View dividerView = view.findViewById(R.id.divider);
				dividerView.setVisibility(View.GONE);
			} else {
				final View dividerView = view.findViewById(R.id.divider);
				dividerView.setVisibility(View.VISIBLE);
			}

			attacherLayout.addView(view);
		}

		// Discounts
		for (int i = 0, discountCount = order.getVouchers().length; i < discountCount; i++) {
			final VoucherEntity voucherLine = order.getVouchers()[i];
			final ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.cell_voucher_display, attacherLayout, false);
			final TextView label01TextView = (TextView) view.findViewById(R.id.label01TextView);
			final TextView label02TextView = (TextView) view.findViewById(R.id.label02TextView);

			FontManager.applyTypeface(Font.Semibold, label01TextView);
			FontManager.applyTypeface(Font.Semibold, label02TextView);

			label01TextView.setText(R.string.pay_hint_coupon_use);

			FontManager.applyTypeface(Font.Semibold, (TextView) view.findViewById(R.id.label02TextView));
			label02TextView.setText("-"
					+ CurrencyUtils.formatPrice(this, voucherLine.getAmount(), voucherLine.getCurrency()));

			// Only the final voucher hides its divider. Other voucher cells keep the layout's
			// default.
			if (i + 1 == order.getVouchers().length) {
				final View dividerView = view.findViewById(R.id.divider);
				dividerView.setVisibility(View.GONE);
			}

			attacherLayout.addView(view);
		}

		// Total price
		final View totalLayoutInclude = findViewById(R.id.totalLayoutInclude);

		final TextView priceTextView = (TextView) totalLayoutInclude.findViewById(R.id.priceTextView);
		final TextView discountPriceTextView = (TextView) totalLayoutInclude.findViewById(R.id.discountPriceTextView);

		priceTextView
				.setText(CurrencyUtils.formatPrice(this, order.getTotalPrice(), order.getCurrency()));

		// The original total is shown struck through only when it exceeds the paid total. For
		// example, 50 against 40 shows both prices, while 40 against 40 hides the original.
		if (order.getOriginalTotalPrice() - order.getTotalPrice() > 0) {
			discountPriceTextView.setText(CurrencyUtils.formatPrice(
					this,
					order.getOriginalTotalPrice(),
					order.getCurrency()));

			discountPriceTextView.setPaintFlags(discountPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			discountPriceTextView.setVisibility(View.VISIBLE);
		} else {
			discountPriceTextView.setVisibility(View.GONE);
		}
	}

	@Override
	protected String getScreenName() {
		return getString(R.string.screen_market_order_detail);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Opens the order's contact URL in a web view and slides the new screen in from the right.
	 */
	public void onContactButtonClicked(final View view) {
		startActivity(MarketplaceOrderWebviewActivity.newIntent(
				this,
				Uri.parse(order.getContactUrl())));

		// Set webview screen transition
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketplace_order_details);

		// Saved state takes precedence over the launch extras, and onSaveInstanceState writes the
		// order back under the same key.
		final Bundle args = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
		order = args.getParcelable(EXTRA_ORDER_ID);
		assert order != null;

		setTitleText(getString(R.string.oders_order_label, order.getReference()));

		attacherLayout = (LinearLayout) findViewById(R.id.attacher);

		final Button contactButton = (Button) findViewById(R.id.contactButton);
		final Button productReturnButton = (Button) findViewById(R.id.productReturnButton);

		FontManager.applyTypeface(Font.Regular, contactButton);
		FontManager.applyTypeface(Font.Regular, productReturnButton);

		// attacherLayout must be assigned before this call, because populateViews adds rows to it.
		populateViews();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Navigates up to the parent activity and uses the same slide-out animation as the
				// back button.
				NavUtils.navigateUpFromSameTask(this);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Same flow as onContactButtonClicked, but it uses the order's return URL.
	 */
	public void onReturnButtonClicked(final View view) {
		startActivity(MarketplaceOrderWebviewActivity.newIntent(
				this,
				Uri.parse(order.getReturnUrl())));

		// Set webview screen transition
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(EXTRA_ORDER_ID, order);
	}
}
