/*
 * Shows a collection's products for rating and submits the ratings as the user's opinion. Tapping
 * a row hides the list and bottom bar and lays an OpinionSwipeFragment over mainLayout.
 * createRequest removes that picker again. A non-null pickerFragment marks the picker as open for
 * handleTouch and isBackAllowed. The green button runs onSearchCleared, which asks for
 * confirmation when some products are unrated and then calls onSearchCompleted to send a
 * GiveOpinionRequest. Listeners in this package reach back into the package-private dialog and
 * listener2 fields, and listener2 tells the host when the opinion is submitted or cancelled.
 */
package com.privalio.fragment.opinion;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.OpinionGiveProductListRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.CollectionEntity;
import com.privalio.ui.Dialogs;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.transform.CircleTransform;

public class GiveOpinionFragment extends CollectionFragment {

	private static final String TAG4 = null;
	/**
	 * Non-null only while the swipe picker is attached.
	 */
	private OpinionSwipeFragment pickerFragment;
	private com.privalio.request.GiveOpinionRequest validateRequest;
	/**
	 * Each dialog is created on first need and then reused; package-private so the confirm
	 * listeners can dismiss them.
	 */
	Dialog validateDialog, cancelDialog;
	/**
	 * Host callback, possibly null; the listeners that use it check for null first.
	 */
	OpinionFragmentListener listener2;
	private SwipeCallback pickerCallbacks = new GiveOpinionPickerCallbacks(this);

	final void onSearchCompleted() {
		// Submits only when no submission is in flight, so repeated taps send a single request.
		// The list stays disabled until OpinionSuccessListener or OpinionErrorListener re-enables
		// it.
		if (this.validateRequest == null || !this.validateRequest.isRunning()) {
			setLoading(true);
			this.getRecyclerView().setEnabled(false);
			this.validateRequest = new com.privalio.request.GiveOpinionRequest(getCollection().getId(), ((OpinionGiveProductListRecyclerViewAdapter) getAdapter()).getOpinions(),
			                                                              new OpinionSuccessListener(this), new OpinionErrorListener(this));
			this.validateRequest.execute();
		}
	}

	/**
	 * Closes the picker: shows the list and bottom bar again and removes the swipe fragment.
	 * Expects pickerFragment to be set, and nulling it afterwards marks the picker as closed.
	 */
	final void createRequest() {
		getRecyclerView().setVisibility(View.VISIBLE);
		setBottomBarVisible(true);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.remove(pickerFragment);
		transaction.commit();
		pickerFragment = null;
	}

	public static GiveOpinionFragment newInstance(final Context context, final CollectionEntity entity) {
		return (GiveOpinionFragment) GiveOpinionFragment.newInstance(context, GiveOpinionFragment.class, entity);
	}

	// Reads the loading state as implemented by the parent class, bypassing overrides.
	boolean isLoadingInParent() {
		return super.isLoading();
	}

	final void showProductPicker(final int position) {
		getRecyclerView().setVisibility(View.GONE);
		setBottomBarVisible(false);
		pickerFragment = OpinionSwipeFragment.newInstance(this.getActivity());
		getFragmentManager().beginTransaction().add(R.id.mainLayout, pickerFragment, null).commit();
		// The commit only schedules the add, so the callback and position reach the fragment
		// instance before its view is built.
		pickerFragment.setCallback(pickerCallbacks);
		pickerFragment.setPosition(position);
	}

	public void onSearchCleared() {
		Log.d(TAG4, "View validate");
		// Asks for confirmation only when some products are unrated. Example: 3 of 5 rated shows
		// the dialog, while 5 of 5 or an empty list submits at once.
		if (((OpinionGiveProductListRecyclerViewAdapter) getAdapter()).getRatedCount() < ((OpinionGiveProductListRecyclerViewAdapter) getAdapter()).getItemsCount() && ((OpinionGiveProductListRecyclerViewAdapter) getAdapter()).getItemsCount() > 0) {
			if (validateDialog == null) {
				// The yes button goes to ValidateConfirmClickListener, which submits.
				this.validateDialog = Dialogs.showYesNoDialog(getActivity(), R.string.collection_opinion_confirm, new ValidateConfirmClickListener(this), null);
			}
			this.validateDialog.show();
		} else {
			onSearchCompleted();
		}
	}

	protected com.privalio.request.OpinionProductsRequest newProductRequest(final int page, final int limit,
	                                                                         final com.privalio.callback.ResponseListener listener, final ErrorListener errorListener) {
		// Builds a request for the given page of this collection's products.
		return new com.privalio.request.OpinionProductsRequest(getCollection().getId(), page, listener, errorListener);
	}

	protected com.privalio.request.OpinionProductsRequest newProductRequest(boolean discover, final com.privalio.callback.ResponseListener listener, final ErrorListener errorListener) {
		return new com.privalio.request.OpinionProductsRequest(getCollection().getId(), listener, errorListener);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void setupView(final View v) {
		final ImageView avatarView = (ImageView) v.findViewById(R.id.imageView1);
		final TextView textViewName = (TextView) v.findViewById(R.id.textView1);
		final TextView textViewTitle = (TextView) v.findViewById(R.id.textView2);

		FontManager.applyTypeface(Font.Regular, textViewName);
		FontManager.applyTypeface(Font.Semibold, textViewTitle);

		textViewName.setText(this.getActivity().getString(R.string.collection_opinion_header, getCollection().getOwner().getDisplayName()));
		// Wraps the collection title in double quotes and ends it with a period.
		textViewTitle.setText("\"" + getCollection().getTitle() + "\"" + ".");
		// The owner's avatar is loaded by Picasso and cropped to a circle.
		Picasso.with(this.getActivity()).load(getCollection().getOwner().getProfilePicture().getUrl()).transform(new CircleTransform()).into(avatarView);
	}

	public void setListener(final OpinionFragmentListener listener) {
		this.listener2 = listener;
	}

	public boolean handleTouch(final MotionEvent ev) {
		// Touches go to the picker only while it is open; otherwise false is returned.
		return pickerFragment != null && pickerFragment.handleTouch(ev);
	}

	@Override
	protected int getHeaderLayoutRes() {
		return R.layout.header_give_opinion;
	}

	@Override protected com.privalio.request.BaseRequest createPageRequest(int page, int limit, ResponseListener listener, ErrorListener errorListener) {
		return newProductRequest(page, limit, listener, errorListener);
	}

	@Override protected com.privalio.request.BaseRequest createRefreshRequest(boolean doRefresh, ResponseListener listener, ErrorListener errorListener) {
		return newProductRequest(doRefresh, listener, errorListener);
	}

	@Override public boolean isBackAllowed() {

		// Back while the picker is open refreshes the list, so ratings made in the picker appear,
		// and then closes the picker. Otherwise it asks whether to abandon the opinion. Both
		// branches return false.
		if (this.pickerFragment != null) {
			((OpinionGiveProductListRecyclerViewAdapter) getAdapter()).notifyDataSetChanged();
			this.createRequest();
		} else {
			if (cancelDialog == null) {
				this.cancelDialog = Dialogs.showYesNoDialog(this.getActivity(), R.string.collection_opinion_cancel_confirm, new CancelConfirmClickListener(this), null);
			}

			this.cancelDialog.show();
		}
		return false;
	}

	@NonNull protected OpinionGiveProductListRecyclerViewAdapter createProductsAdapter() {
		// Row taps go to OpinionAdapterListener, which opens the picker.
		return new OpinionGiveProductListRecyclerViewAdapter(getActivity(), new OpinionAdapterListener(this));
	}

	@Override
	@NonNull protected HeaderRecyclerViewAdapter createAdapter() {
		return createProductsAdapter();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = super.onCreateView(inflater, container, savedInstanceState);
		assert v != null;
		setBottomBarVisible(true);
		assert getGreenButton() != null;
		getGreenButton().setVisibility(View.VISIBLE);
		getGreenButton().setText(R.string.validate);
		// A bottom padding the height of the footer bar keeps the last rows from sitting
		// underneath it.
		getRecyclerView().setPadding(getRecyclerView().getPaddingLeft(), getRecyclerView().getPaddingTop(), getRecyclerView().getPaddingRight(), v.getContext().getResources().getDimensionPixelSize(R.dimen.footer_bar_size));
		return v;
	}

	@Override
	protected void onGreenButtonClick(final Button button) {
		// The parent's handling runs first, then the submit flow.
		super.onGreenButtonClick(button);
		this.onSearchCleared();
	}

}
