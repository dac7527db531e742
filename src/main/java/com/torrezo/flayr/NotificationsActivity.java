/*
 * Lists the user's notifications page by page and turns a tapped notification into navigation.
 * onCreate sets up the adapter, the scroll and click listeners and the empty state, then loads
 * with refresh=true; loadNextPage fetches further pages. handleNotification routes by the
 * notified object's type. Product, look, boutique, collection, edito and selection types show the
 * overlay and send a detail request whose callbacks carry on. Cart, profile, ambassador and
 * announcement types build an intent and start it through openIntent. The "theme" type ends this
 * screen with the theme's id as its result.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privalio.adapter.NotificationAdapter;
import com.privalio.entity.NotificationActorEntity;
import com.privalio.entity.NotificationEntity;
import com.privalio.request.BoutiqueDetailRequest;
import com.privalio.request.CollectionRequest;
import com.privalio.request.FeedDetailRequest;
import com.privalio.request.InstaflayrListDetailRequest;
import com.privalio.request.ProductDetailRequest;
import com.privalio.request.ProductsSelectionRequest;
import com.privalio.ui.FlayredImageView;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class NotificationsActivity extends BaseActivity
{
    NotificationAdapter adapter;

    /**
     * Offset of the next page (the number of notifications loaded so far) and the server's total;
     * both start at 0, so loadNextPage requests nothing until pageCount rises above
     * currentPage.
     */
    int currentPage = 0;
    int pageCount = 0;
    ListView listView;
    /**
     * The most recently sent list request; loadNextPage checks it so that no new page
     * starts while one is still loading.
     */
    com.privalio.request.NotificationsRequest currentRequest;

    View emptyStateLayout;
    View progressView;

    FlayredImageView loadingImageView;
    RelativeLayout loadingContainer;

    @Override
    protected String getScreenName()
    {
        return getString(R.string.screen_name_notifications);
    }

    @Override
    public void reloadContent()
    {
        loadNotifications(false);
    }

    @Override
    protected void onReady()
    {
        super.onReady();

        // Scrolls the list back to its first row whenever the base signals ready.
        listView.smoothScrollToPosition(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notifications);

        setTitleRes(R.string.menu_notifications);

        progressView = findViewById(android.R.id.progress);

        loadingImageView = (FlayredImageView) findViewById(R.id.flayredImageView);
        loadingContainer = (RelativeLayout) findViewById(R.id.flayrView);
        loadingContainer.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.notifListView);
        adapter = new NotificationAdapter(this, R.layout.cell_notification);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(new NotificationsScrollListener(this));
        listView.setOnItemClickListener(new NotificationsItemClickListener(this));

        // The empty state has to be set up before loadNotifications, which reads emptyStateLayout.
        setupEmptyState();

        // The first load passes refresh=true, while later reloads through reloadContent pass
        // false.
        loadNotifications(true);
    }

    /**
     * Also hides the overlay that covers the list while a notification's target loads.
     */
    @Override
    public void hideProgress()
    {
        loadingContainer.setVisibility(View.GONE);
        super.hideProgress();
    }

    final void showLoadingOverlay()
    {
        // 0xDDFFFFFF is an ARGB colour: white at alpha 0xDD, a nearly opaque overlay over the
        // list.
        loadingContainer.setBackgroundColor(0xDDFFFFFF);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingImageView.startLoading();
    }

    public static Intent newIntent(Context context)
    {
        return new Intent(context, NotificationsActivity.class);
    }

    void setResultOnUiThread(Intent intent, boolean setResult)
    {
        // Posts a StartActivityRunnable with runOnUiThread, passing the intent and the setResult
        // flag along; openIntent always passes true.
        runOnUiThread(new StartActivityRunnable(this, setResult, intent));
    }

    private void openProduct(NotificationActorEntity product)
    {
        // Every detail-fetching branch shows the overlay first, then sends a request whose
        // callbacks decide what opens next.
        showLoadingOverlay();

        new ProductDetailRequest(product.getType(), product.getActorId(), new NotificationProductCallback(this), new NotificationsLoadErrorCallback(this)).send();
    }

    private void openOpinion(NotificationActorEntity opinion, String type)
    {
        showLoadingOverlay();

        CollectionRequest request = new CollectionRequest(opinion.getActorId(), null, new CollectionCallback(this, type), new CollectionErrorCallback(this));
        request.send();
    }


    /**
     * Both getSender and getObject are dereferenced, so a notification must carry both. The
     * sender's own type is checked only in the "user" branch, and a type not listed here does
     * nothing and shows no overlay.
     */
    void handleNotification(NotificationEntity entity)
    {
        String senderType = entity.getSender().getType();
        String type = entity.getTarget().getType();
        NotificationActorEntity object = entity.getTarget();

        // For "user" notifications the sender becomes the target, so both sides of the conditional
        // in the "user" branch below yield the sender. Example: type "user" with sender type
        // "brand" still opens the sender's product profile.
        if (TextUtils.equals(type, "user"))
        {
            object = entity.getSender();
        }

        if (TextUtils.equals(type, "product") || TextUtils.equals(type, "external_product"))
        {
            openProduct(object);
        }
        else if (TextUtils.equals(type, "theme"))
        {
            // "theme" opens no screen here; it finishes this activity with the theme's id.
            returnSelectedId(object);
        }
        else if (TextUtils.equals(type, "theme-edito"))
        {
            openThemeEdito(object);
        }
        else if (TextUtils.equals(type, "look"))
        {
            openLook(object);
        }
        else if (TextUtils.equals(type, "boutique"))
        {
            openBoutique(object);
        }
        else if (TextUtils.equals(type, "user"))
        {
            openUserProducts("user".equals(senderType) ? entity.getSender() : object);
        }
        else if (TextUtils.equals(type, "opinion") || TextUtils.equals(type, "opinion-result"))
        {
            openOpinion(object, type);
        }
        else if (TextUtils.equals(type, "collection"))
        {
            openCollection(object, type);
        }
        else if (TextUtils.equals(type, "flayr-daily-selection"))
        {
            openDailySelection(object, type);
        }
        else if (TextUtils.equals(type, "cart"))
        {
            openCartFromNotification(object, type);
        }
        else if (TextUtils.equals(type, "announcement"))
        {
            openAnnouncement(object, type);
        }
        else if (TextUtils.equals(type, "ambassador"))
        {
            openAmbassadorFromNotification(object, type);
        }
        else if (TextUtils.equals(type, "settings"))
        {
            openSettingsFromNotification(object, type);
        }
        else if (TextUtils.equals(type, "link-networks"))
        {
            openSocialNetworksFromNotification(object, type);
        }
    }

    private void openUserProducts(NotificationActorEntity actor)
    {
        Intent followers = ProfileActivity.newIntent(asContext(), actor.getSlug(), ProfileActivity.UserProfilePage.PRODUCTS);
        openIntent(followers);
    }

    private void openCollection(NotificationActorEntity product, String type)
    {
        showLoadingOverlay();

        CollectionRequest collectionRequest = new CollectionRequest(product.getActorId(), null, new CollectionResultCallback(this), new CollectionErrorCallback(this));
        collectionRequest.send();
    }

    private void returnSelectedId(NotificationActorEntity entity)
    {
        Intent result = new Intent();
        result.putExtra("id", entity.getActorId());

        // The result is code 3 with an "id" extra. MoreActivity, which opens this screen with
        // request code 9800, passes this code and data on to its own caller and finishes.
        setResult(3, result);

        finish();
    }

    private void openDailySelection(NotificationActorEntity product, String type)
    {
        showLoadingOverlay();

        // The actor id serves as the selection id for both the request and ProductListCallback.
        int deals = product.getActorId();

        ProductsSelectionRequest request = new ProductsSelectionRequest(deals, 0, new ProductListCallback(this, deals), new LoadingErrorCallback(this));
        request.send();
    }

    void openIntent(Intent intent)
    {
        setResultOnUiThread(intent, true);
    }

    private void openThemeEdito(NotificationActorEntity edito)
    {
        showLoadingOverlay();

        FeedDetailRequest request = new FeedDetailRequest(edito.getActorId(), new FeedDetailCallback(this), new FeedDetailErrorCallback(this));
        request.send();
    }

    private void openCartFromNotification(NotificationActorEntity cart, String type)
    {
        Intent shop = MarketplaceCartActivity.createIntent(this, null);
        openIntent(shop);
    }

    private void setupEmptyState()
    {
        emptyStateLayout = (View) findViewById(R.id.emptyStateLayout);
        // The retry button is relabelled with close_up and handled by
        // NotificationsCloseClickListener.
        TextView sentenceTextView = (TextView) ButterKnife.findById(emptyStateLayout, R.id.emptySentenceTextView);
        Button retryButton = (Button) ButterKnife.findById(emptyStateLayout, R.id.retryButton);
        ImageView imageView = (ImageView) ButterKnife.findById(emptyStateLayout, R.id.emptyImageView);

        sentenceTextView.setText(R.string.empty_state_notif);
        retryButton.setText(R.string.close_up);

        imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.empty_notif));

        FontManager.applyTypeface(Font.Regular, sentenceTextView);
        FontManager.applyTypeface(Font.Light, retryButton);

        retryButton.setOnClickListener(new NotificationsCloseClickListener(this));
    }

    private void openLook(NotificationActorEntity look)
    {
        showLoadingOverlay();

        InstaflayrListDetailRequest request = new InstaflayrListDetailRequest(look.getActorId(), null, new InstaflayrlistCallback(this), new InstaflayrlistErrorCallback(this));
        request.send();
    }

    private void openAnnouncement(NotificationActorEntity announcement, String type)
    {
        // The announcement's slug is parsed and passed as a Uri to
        // AnnouncementActivity.createIntentForUri.
        Intent intent = AnnouncementActivity.createIntentForUri(this, Uri.parse(announcement.getSlug()), null);
        openIntent(intent);
    }

    private void loadNotifications(boolean refresh)
    {
        // Each load hides the empty state. A full progress view is used when nothing is listed
        // yet, and the lighter setLoading indicator when rows are already shown.
        emptyStateLayout.setVisibility(View.GONE);

        if (adapter == null || adapter.getCount() == 0)
        {
            progressView.setVisibility(View.VISIBLE);
        }
        else
        {
            setLoading(true);
        }

        // Replacing currentRequest here means later loadNextPage calls check this
        // request's loading state.
        currentRequest = new com.privalio.request.NotificationsRequest(new ListRefreshCallback(this), new ListRefreshErrorCallback(this));
        currentRequest.setRefresh(refresh);
        currentRequest.send();
    }

    final void loadNextPage()
    {
        // Example: with currentPage 1, pageCount 3 and no request loading, a request for page 1 is
        // sent. While that request isLoading, further calls return without doing anything.
        if (currentRequest != null && !currentRequest.isLoading() && currentPage < pageCount)
        {
            setLoading(true);

            currentRequest = new com.privalio.request.NotificationsRequest(currentPage, new ListLoadMoreCallback(this), new LoadMoreErrorCallback(this));
            currentRequest.send();
        }
    }

    private void openBoutique(NotificationActorEntity boutique)
    {
        showLoadingOverlay();

        BoutiqueDetailRequest request = new BoutiqueDetailRequest(boutique.getActorId(), new BoutiqueCallback(this), new BoutiqueErrorCallback(this));
        request.send();
    }

    private void openAmbassadorFromNotification(NotificationActorEntity ambassador, String type)
    {
        Intent boutique = AmbassadorActivity.createIntent(this);
        openIntent(boutique);
    }

    private void openSettingsFromNotification(NotificationActorEntity settings, String type)
    {
        Intent profile = ProfileSettingsActivity.newIntent(this);
        openIntent(profile);
    }

    private void openSocialNetworksFromNotification(NotificationActorEntity socialNetworks, String type)
    {
        // A slug of "instagram" selects service 1; any other slug, null included, leaves -1.
        int service = -1;

        if (TextUtils.equals(socialNetworks.getSlug(), "instagram"))
        {
            service = 1;
        }

        openIntent(SocialNetworksActivity.newIntentForService(this, service));
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

    }
}
