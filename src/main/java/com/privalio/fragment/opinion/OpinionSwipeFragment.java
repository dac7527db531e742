package com.privalio.fragment.opinion;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrezo.flayr.R;
import com.privalio.adapter.OpinionGiveProductListRecyclerViewAdapter;

/**
 * Deck of product cards laid over the opinion screen. The host passes its touches in through
 * handleTouch: the top card follows the finger, a swipe past a third of the width to the right
 * stores LIKE and to the left DISLIKE in the callback's adapter, and the next card shows. Cards
 * are the adapter's swipe cells; the next page is asked for when few cards are left, and the
 * callback is told when the last one is gone.
 */
public class OpinionSwipeFragment extends Fragment {

	private SwipeCallback callback;
	/**
	 * Index in the adapter of the card on top.
	 */
	private int position;
	private FrameLayout deckView;
	private View topCard;
	private float downX;
	private boolean dragging;
	private boolean animating;
	private final DeckDataObserver dataObserver = new DeckDataObserver(this);

	public static OpinionSwipeFragment newInstance(final Activity activity) {
		return (OpinionSwipeFragment) Fragment.instantiate(activity, OpinionSwipeFragment.class.getName());
	}

	/**
	 * Set right after the add transaction is committed, so it is in place before the view exists.
	 */
	public void setCallback(final SwipeCallback callback) {
		this.callback = callback;
	}

	public void setPosition(final int position) {
		this.position = position;
		showCards();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		deckView = new FrameLayout(inflater.getContext());
		deckView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (callback != null) {
			// A page appended by the host while the deck is open refills it.
			callback.getAdapter().registerAdapterDataObserver(dataObserver);
		}
		showCards();
		return deckView;
	}

	@Override
	public void onDestroyView() {
		if (callback != null) {
			callback.getAdapter().unregisterAdapterDataObserver(dataObserver);
		}
		deckView = null;
		topCard = null;
		super.onDestroyView();
	}

	/**
	 * Rebuilds the deck from position: the top card and the one under it. Nothing changes while a
	 * card is held or flying out.
	 */
	final void showCards() {
		if (deckView == null || callback == null || dragging || animating) {
			return;
		}
		deckView.removeAllViews();
		topCard = null;
		OpinionGiveProductListRecyclerViewAdapter adapter = callback.getAdapter();
		// The lower card is added first so that it is drawn under the top one.
		for (int i = Math.min(position + 1, adapter.getItemsCount() - 1); i >= position; i--) {
			topCard = adapter.getView(i, null, deckView);
			deckView.addView(topCard);
		}
		// Three cards before the end of what is loaded, the next page is asked for.
		if (position + 3 >= adapter.getItemsCount() && adapter.getItemsCount() < callback.getTotalCount() && !callback.isLoading()) {
			callback.loadMore();
		}
	}

	/**
	 * Returns true while the touch belongs to the deck: from a press on the top card to its
	 * release.
	 */
	public boolean handleTouch(final MotionEvent ev) {
		if (topCard == null || animating) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				Rect bounds = new Rect();
				dragging = topCard.getGlobalVisibleRect(bounds) && bounds.contains((int) ev.getRawX(), (int) ev.getRawY());
				downX = ev.getRawX();
				return dragging;
			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					moveCard(ev.getRawX() - downX);
				}
				return dragging;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!dragging) {
					return false;
				}
				dragging = false;
				float dx = ev.getRawX() - downX;
				// A cancelled gesture always puts the card back.
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > deckView.getWidth() / 3f) {
					swipeOut(dx > 0);
				} else {
					topCard.animate().translationX(0f).rotation(0f).setDuration(200).setListener(null);
					setStampAlpha(0f, 0f);
				}
				return true;
			default:
				return dragging;
		}
	}

	/**
	 * The card turns up to 15 degrees, and the like or dislike stamp fades in as it nears the
	 * third of the width that decides.
	 */
	private void moveCard(final float dx) {
		float width = Math.max(deckView.getWidth(), 1);
		topCard.setTranslationX(dx);
		topCard.setRotation(15f * dx / width);
		float strength = Math.min(1f, Math.abs(dx) / (width / 3f));
		setStampAlpha(dx > 0 ? strength : 0f, dx < 0 ? strength : 0f);
	}

	private void setStampAlpha(final float likeAlpha, final float dislikeAlpha) {
		topCard.findViewById(R.id.stamp_like).setAlpha(likeAlpha);
		topCard.findViewById(R.id.stamp_dislike).setAlpha(dislikeAlpha);
	}

	private void swipeOut(final boolean like) {
		callback.getAdapter().setOpinionAt(position, like ? OpinionGiveProductListRecyclerViewAdapter.Opinion.LIKE
				: OpinionGiveProductListRecyclerViewAdapter.Opinion.DISLIKE);
		animating = true;
		topCard.animate().translationX((like ? 1.5f : -1.5f) * deckView.getWidth()).setDuration(200)
		       .setListener(new CardOutListener(this));
	}

	/**
	 * Called when the swiped card has left the screen. Once every card of the total has been
	 * swiped the callback is told; a deck that waits for its next page stays empty until the page
	 * arrives.
	 */
	final void onCardOut() {
		animating = false;
		position += 1;
		OpinionGiveProductListRecyclerViewAdapter adapter = callback.getAdapter();
		if (position >= adapter.getItemsCount() && adapter.getItemsCount() >= callback.getTotalCount()) {
			topCard = null;
			callback.onDeckExhausted();
		} else {
			showCards();
		}
	}
}
