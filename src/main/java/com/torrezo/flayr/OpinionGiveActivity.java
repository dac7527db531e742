/*
 * Swipe-to-rate screen: an OpinionSwipeFragment deals the products from getProducts one by one,
 * and the shared adapter records each opinion. When the deck runs out, submitOpinions sends the
 * liked products as a new collection. Both an empty like list and a successful response lead to
 * showThanks, which plays a checkmark animation. SelectionAnimationDelegate then starts a
 * per-second countdown on the close button that ends in closeActivity. Subclasses supply the
 * collection id and the product list, and the helper listeners in this package work through the
 * package-private fields here.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.adapter.OpinionGiveProductListRecyclerViewAdapter;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.fragment.opinion.OpinionSwipeFragment;
import com.privalio.fragment.opinion.SwipeCallback;
import com.privalio.ui.FlayredImageView;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.util.ObjectAnimations;

import java.util.List;

public abstract class OpinionGiveActivity extends BaseActivity
{

    /**
     * Seconds left before auto-close; CountdownRunnable shows and decrements it, so the close
     * button counts from 9 down to 0.
     */
    int countdown = 9;
    /**
     * Shared with the swipe fragment through OpinionGiveSelectionListener.getAdapter;
     * submitOpinions reads the recorded opinions back from it.
     */
    OpinionGiveProductListRecyclerViewAdapter adapter;
    private OpinionSwipeFragment selectionFragment;

    private SwipeCallback selectionListener = new OpinionGiveSelectionListener(this);
    private TextView seeSelectionButton;
    /**
     * Set by CollectionDetailCallback on success; it stays null when no like was sent, and
     * openCollection then does nothing.
     */
    CollectionEntity collection;
    TextView closeButton;
    private ViewGroup flayrView;
    FlayredImageView flayredImageView;
    /**
     * Last collection-create request, kept so that a new submission can cancel one still running.
     */
    private com.privalio.request.CollectionCreateRequest requestCall;


    final void closeActivity()
    {
        finish();
    }

    public CollectionEntity getCollection()
    {
        return collection;
    }

    /**
     * With no collection the tap is ignored. Otherwise MainActivity opens on the collection view
     * in a fresh task, using the new-task, clear-task and clear-top flags. This screen then
     * finishes so it is not left behind.
     */
    final void openCollection()
    {
        if (getCollection() != null) {
            Bundle b = new Bundle();
            b.putString("view", "collection");
            b.putParcelable("collection", getCollection());
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtras(b);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_enter, R.anim.fade_out_exit);
            finish();
        }
    }

    protected abstract String getCollectionId();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_give);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Selection Flayr du jour");

        // updateProducts fills the adapter right after it is created, so the swipe fragment sees
        // the subclass's products from the start.
        adapter = new OpinionGiveProductListRecyclerViewAdapter(this, null,
                new ProductItemListener(this));

        updateProducts(getProducts());


        // Reuses a fragment already restored into the container after recreation instead of adding
        // a second one. The callback and position are set in both cases, since the listener object
        // is new and the deck restarts at the first card.
        selectionFragment = (OpinionSwipeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (selectionFragment == null) {
            selectionFragment = OpinionSwipeFragment.newInstance(this);
            getSupportFragmentManager().beginTransaction().add(R.id.container, selectionFragment).commit();
        }
        selectionFragment.setCallback(selectionListener);
        selectionFragment.setPosition(0);

        flayrView = (ViewGroup) findViewById(R.id.flayrView);
        flayredImageView = (FlayredImageView) findViewById(R.id.flayredImageView);
        closeButton = (TextView) findViewById(R.id.closeButton);
        seeSelectionButton = (TextView) findViewById(R.id.seeSelectionButton);
        closeButton.setOnClickListener(new CloseClickListener(this));
        seeSelectionButton.setOnClickListener(new SeeSelectionClickListener(this));


        FontManager.applyTypeface(Font.Semibold, (TextView) findViewById(R.id.thanksTextView01));
        FontManager.applyTypeface(Font.Regular, (TextView) findViewById(R.id.thanksTextView02));
    }

    protected abstract List<ProductEntity> getProducts();

    /**
     * Each call posts one CountdownRunnable on the close button one second later, and the runnable
     * calls back here to continue the chain.
     */
    final void scheduleCountdown()
    {
        closeButton.postDelayed(new CountdownRunnable(this), 1000);
    }

    /**
     * Clears before adding, so a repeated call replaces the products instead of duplicating them.
     */
    protected void updateProducts(List<ProductEntity> products)
    {
        adapter.clearItems();
        adapter.addItems(products);
        adapter.notifyDataSetChanged();
    }

    /**
     * The activity's views still receive every event, but only the swipe fragment decides the
     * return value; before the fragment exists it is false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        super.dispatchTouchEvent(ev);
        return selectionFragment != null && selectionFragment.handleTouch(ev);
    }

    final void submitOpinions()
    {

        // cancel a previous request if needed
        if (requestCall != null && requestCall.isRunning()) {
            requestCall.cancel();
        }

        // products the user liked
        List<ProductEntity> likes = adapter.getProductsByOpinion(OpinionGiveProductListRecyclerViewAdapter.Opinion.LIKE);

        // We need at least 1 like
        if (likes.size() == 0) {
            // With no likes nothing is sent, and the see-selection button and second thanks line
            // are hidden because no collection will exist to open.
            seeSelectionButton.setVisibility(View.GONE);
            findViewById(R.id.thanksTextView02).setVisibility(View.INVISIBLE);
            showThanks();
        } else {
            // submit request


            requestCall = new com.privalio.request.CollectionCreateRequest(getCollectionId(), false, likes, new CollectionDetailCallback(this), new CollectionErrorListener(this));
            // The response goes to CollectionDetailCallback and a failure to
            // CollectionErrorListener.
            requestCall.deliverCachedThenQueue();
        }


    }

    /**
     * Logs a boutique/made_selection event labelled with the collection id and fills the second
     * thanks line with that id. It then shows the overlay and starts the checkmark animation,
     * which SelectionAnimationDelegate follows up on confirm or cancel.
     */
    final void showThanks()
    {
        sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("boutique")
                .setAction("made_selection")
                .setLabel(getCollectionId())
                .build());
        TextView label = (TextView) findViewById(R.id.thanksTextView02);
        label.setText(getString(R.string.collection_opinion_done2, getCollectionId()));
        flayrView.setVisibility(View.VISIBLE);
        flayredImageView.setDelegate(new SelectionAnimationDelegate(this));
        flayredImageView.showCheckmark();
    }

    /**
     * The header starts transparent inside a now-visible parent, and fadeAlpha brings it to full
     * opacity. With hide set, a translate by -100 and a fade back to 0 follow, and that fade's
     * listener finally hides the parent.
     */
    protected void setupHeader(int drawable, String title, String subtitle, boolean hide)
    {

        View headerLayout = findViewById(R.id.headerLayout);
        headerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.onyx_alpha));
        ImageView imageView01 = (ImageView) findViewById(R.id.imageView1);
        imageView01.setImageDrawable(ContextCompat.getDrawable(this, drawable));
        findViewById(R.id.imageView1).setScaleX(0.7f);
        findViewById(R.id.imageView1).setScaleY(0.7f);
        TextView label01 = (TextView) findViewById(R.id.textView1);
        TextView label02 = (TextView) findViewById(R.id.textView2);
        FontManager.applyTypeface(Font.Semibold, label01);
        FontManager.applyTypeface(Font.Regular, label02);
        label02.setAllCaps(false);

        label01.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        label02.setTextColor(ContextCompat.getColor(this, android.R.color.white));

        label01.setText(title);
        label02.setText(subtitle);

        headerLayout.setAlpha(0f);
        ((View) headerLayout.getParent()).setVisibility(View.VISIBLE);

        AccelerateInterpolator anim = new AccelerateInterpolator();
        ObjectAnimations.fadeAlpha(headerLayout, anim, 1f, 300,
                null, 1000L);
        if (hide) {
            ObjectAnimations.translateY(headerLayout, anim, -100, 600, null, 8000L);
            ObjectAnimations.fadeAlpha(headerLayout, anim, 0f, 600, new HideViewAnimatorListener(this, headerLayout), 8100L);
        }
    }
}
