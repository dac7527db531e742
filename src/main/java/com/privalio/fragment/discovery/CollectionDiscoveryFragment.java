/*
 * Shows the products of one collection and the actions on it, and most of those actions depend on
 * whether the logged-in user owns the collection. The collection arrives parcelled in the
 * arguments. It is then reloaded by a CollectionRequest, whose listener replaces the field and
 * redraws the options menu, and product pages are requested by the collection's id. The
 * package-private fields collection, dialog and leaveRequest are shared with the listener classes
 * in this package. Leaving runs showLeaveDialog, LeaveConfirmListener, leaveCollection, then
 * LeaveSuccessListener or LeaveErrorListener; Instagram sharing runs shareOnInstagram, a
 * BitlyShortenRequest, then InstagramShareListener. Child screens started with request codes 9979
 * and 9801 report back through onActivityResult, which either finishes the host or refreshes the
 * list.
 */
package com.privalio.fragment.discovery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.torrezo.flayr.AskOpinionActivity;
import com.torrezo.flayr.BaseActivity;
import com.torrezo.flayr.CollectionSettingsActivity;
import com.torrezo.flayr.InviteContributorActivity;
import com.torrezo.flayr.OpinionActivity;
import com.torrezo.flayr.R;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.ProductsRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.core.ActivityLauncher;
import com.privalio.core.FlayrUser;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.LocaleISO3;
import com.privalio.entity.ProductEntity;
import com.privalio.fragment.base.ProductListFragment;
import com.privalio.reponse.ProductListResponse;
import com.privalio.request.BitlyShortenRequest;
import com.privalio.request.CollectionRequest;
import com.privalio.request.LeaveCollectionRequest;
import com.privalio.request.OrderByMapper;
import com.privalio.request.ProductListRequest;
import com.privalio.request.ProductSearchFilter;
import com.privalio.ui.Dialogs;
import com.privalio.util.AppLog;
import com.privalio.util.LocaleUtils;

import java.util.List;

public class CollectionDiscoveryFragment extends ProductListFragment {

    /**
     * Argument and saved-state key for the parcelled collection. newInstance, initFromBundle and
     * onSaveInstanceState all use it, so it must stay the same in all three.
     */
    private static final String EXTRA_COLLECTION = CollectionDiscoveryFragment.class
            .getName() + ".KEY_COLLECTION";
    /**
     * Package-private so CollectionLoadListener can replace it after a reload and the click
     * listeners can read it. initFromBundle must set it before any menu, request or click code
     * runs, because isOwner and the menu code use it without a null check.
     */
    CollectionEntity collection;
    private static final String TAG = CollectionDiscoveryFragment.class
            .getSimpleName();
    /**
     * The leave confirmation dialog, shared with LeaveConfirmListener, LeaveCancelListener and
     * LeaveSuccessListener.
     */
    Dialog dialog;
    /**
     * Read by LeaveCancelListener, which cancels it when it reports running.
     */
    LeaveCollectionRequest leaveRequest;
    /**
     * The last Bitly shorten request, kept so that a new Instagram share can cancel one that is
     * still running.
     */
    private BitlyShortenRequest shareRequest;

    /**
     * True only when the collection has an owner whose id equals the logged-in user's id. With no
     * owner it returns false, so menus and buttons fall back to the contributor view.
     */
    private boolean isOwner() {
        return collection.getOwner() != null
                && collection.getOwner().getId() == FlayrUser.getInstance()
                .getUser().getId();
    }

    private void askOpinion() {
        Intent intent = AskOpinionActivity.createIntent(getContext(),
                collection);
        startActivity(intent);
    }

    private void inviteContributor() {
        Intent intent = new Intent(getActivity(), InviteContributorActivity.class);
        intent.putExtra("collection", collection);
        startActivity(intent);
    }

    private void openSettings() {
        Intent intent = CollectionSettingsActivity.createIntent(getContext(),
                collection);
        startActivityForResult(intent, 9979);
    }

    private void showLeaveDialog() {
        // A dialog that is still on screen is left as it is, so repeated menu taps never stack
        // confirmations. The confirm and cancel listeners act on this same field.
        if (dialog == null || !dialog.isShowing()) {
            dialog = Dialogs.showYesNoDialog(getActivity(), R.string.action_collection_leave_confirm, new LeaveConfirmListener(this), new LeaveCancelListener(this));
            dialog.show();
        }
    }

    final LeaveCollectionRequest leaveCollection() {
        // Loading is set before queueing so that LeaveConfirmListener's isLoading check blocks a
        // second request. LeaveSuccessListener or LeaveErrorListener clears it.
        setLoading(true);
        LeaveCollectionRequest request = new LeaveCollectionRequest(collection.getId(), new LeaveSuccessListener(this), new LeaveErrorListener(this));
        request.deliverCachedThenQueue();
        return request;
    }

    private void shareOnFacebook() {
        // Builds a Facebook SDK link-share model from the collection's web URL and passes it to
        // shareContent from the base class.
        shareContent(new com.facebook.share.model.ShareLinkContent.Builder().setContentUrl(Uri.parse(collection.getFlayrUrl())).build());
    }

    private void shareOnTwitter() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.collection_msg_on_twitter) + "\n" + collection.getFlayrUrl());
        intent.setType("text/plain");

        // Looks for a resolving activity whose package starts with "com.twitter.android" and pins
        // the intent to it, so the text goes straight to that app instead of through a chooser.
        // With no match, a toast is shown instead. The menu item is enabled only when
        // BaseActivity.isTwitterInstalled reports true.
        final PackageManager pm = getActivity().getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean success = false;
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.startsWith("com.twitter.android")) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                success = true;
                break;
            }

        if (success)
            startActivity(intent);
        else
            Toast.makeText(getActivity(), R.string.twitter_app_not_found, Toast.LENGTH_LONG).show();
    }

    private void shareOnInstagram() {
        // A previous shorten request is cancelled only when isRunning() reports true. In any case
        // the field is then replaced with a new request.
        if (shareRequest != null && shareRequest.isRunning()) {
            shareRequest.cancel();
        }

        // InstagramShareErrorListener clears loading on failure; InstagramShareListener clears it
        // only when the fragment is still visible.
        setLoading(true);

        shareRequest = new BitlyShortenRequest(collection.getFlayrUrl(), new InstagramShareListener(this), new InstagramShareErrorListener(this));
        shareRequest.deliverCachedThenQueue();
    }

    private void shareLink() {
        // A plain ACTION_SEND carrying the URL as text, started directly so the system picks or
        // asks for the target.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, collection.getFlayrUrl());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    public static CollectionDiscoveryFragment newInstance(Context context, CollectionEntity collection) {
        // Bundle sized for the single parcelled collection, which initFromBundle reads back under
        // EXTRA_COLLECTION.
        Bundle args = new Bundle(1);
        args.putParcelable(EXTRA_COLLECTION, collection);
        return instantiateFragment(context, CollectionDiscoveryFragment.class, args);
    }

    private void showRemoveProductDialog(ProductEntity item) {
        // The confirm button runs RemoveProductClickListener bound to this item; the cancel button
        // gets no listener.
        Dialog dialog = Dialogs.showConfirmDialog(getContext(), R.string.confirm_remove_product_from_flayrlist, R.string.delete, R.string.cancel, new RemoveProductClickListener(this, item), null);
        dialog.show();
    }

    protected void createRequest() {
        // Reloads the collection's details. Only a success listener is wired:
        // CollectionLoadListener replaces the field and redraws the options menu.
        new CollectionRequest(collection.getId(), new CollectionLoadListener(this), null).deliverCachedThenQueue();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    protected OrderByMapper createProductRequest(int page, int limit, ProductSearchFilter filter, ResponseListener responseListener, ErrorListener errorListener) {
        // Both overloads build a ProductListRequest keyed on "collection_id" with this
        // collection's id.
        return createProductListRequest(page, limit, filter, responseListener, errorListener);
    }

    @Override
    protected OrderByMapper createProductRequest(boolean refresh, ProductSearchFilter filter, ResponseListener responseListener, ErrorListener errorListener) {
        return createRefreshProductListRequest(refresh, filter, responseListener, errorListener);
    }

    @Override
    protected void onMenuItemClick(int position, Object o, int menuItemId) {
        final ProductEntity productEntity = ((ProductEntity) o);
        AppLog.debug("DEV_TAG", "menuItemId click" + menuItemId);
        // Only deleteFromCollection is handled here, by asking for confirmation first. Every other
        // item goes to the base handler.
        switch (menuItemId) {
            case R.id.deleteFromCollection:
                showRemoveProductDialog(productEntity);
                break;
            default:
                super.onMenuItemClick(position, productEntity, menuItemId);
                break;
        }
    }

    @Override
    protected void initFromBundle(Bundle bundle) {
        AppLog.debug(TAG, "bundle init OK : " + bundle);
        // The options menu is requested even with a null bundle, but the collection is read and
        // reloaded only when a bundle is present.
        setHasOptionsMenu(true);
        if (bundle != null) {
            this.collection = bundle.getParcelable(EXTRA_COLLECTION);
            createRequest();
        }
    }

    @Override
    protected void onPrepareBottomSheetMenu(@NonNull Menu menu, @NonNull MenuInflater inflater, Object o) {
        final ProductEntity struct = (ProductEntity) o;
        // Base items come first. The edit menu is added after them, its deleteFromMyFlayr entry is
        // always dropped, and deleteFromCollection is kept only for the owner.
        super.onPrepareBottomSheetMenu(menu, inflater, struct);
        inflater.inflate(R.menu.menu_product_edit_bottom_sheet, menu);
        menu.removeItem(R.id.deleteFromMyFlayr);
        if (!isOwner()) {
            menu.removeItem(R.id.deleteFromCollection);
        }
    }

    @Override
    protected void handleProductResponse(ProductListResponse response, boolean refresh, boolean cached) {
        super.handleProductResponse(response, refresh, cached);
        // Only refresh responses change the ask-opinion button, and it shows only for the owner
        // when the total is above zero. An owner with a total of 0 gets GONE; a contributor with
        // 12 products also gets GONE. Paged responses leave the button as it was.
        if (refresh && getGreenButton() != null) {
            getGreenButton().setVisibility(isOwner() && response.getTotal() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    protected ProductListRequest createProductListRequest(int page, int limit, ProductSearchFilter filter, ResponseListener<ProductListResponse> responseListener, ErrorListener errorListener) {
        return new ProductListRequest("collection_id", collection.getId(), page, filter, responseListener, errorListener);
    }

    protected ProductListRequest createRefreshProductListRequest(boolean refresh, ProductSearchFilter filter, ResponseListener<ProductListResponse> responseListener, ErrorListener errorListener) {
        return new ProductListRequest("collection_id", collection.getId(), filter, responseListener, errorListener);
    }

    @Override
    protected boolean isFilterable() {
        return false;
    }

    @Override
    protected boolean supportsFacebook() {
        return true;
    }

    @Override
    @NonNull
    protected ProductsRecyclerViewAdapter createProductsAdapter() {
        // The click listener opens product details with request code 9801 and shows the popup menu
        // on a long press.
        return new ProductsRecyclerViewAdapter(getContext(), new ProductClickListener2(this));
    }

    @Override
    @NonNull
    protected HeaderRecyclerViewAdapter createAdapter() {
        return createProductsAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 9979 comes from openSettings, and a RESULT_OK there finishes the host with
        // RESULT_OK too. Code 9801 comes from ProductClickListener2. For 9801 and 9981, a result
        // code of 5 reloads the list.
        if (requestCode == 9979) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else if (requestCode == 9981) {
            if (resultCode == 5) {
                refresh();
            }
        } else if (requestCode == 9801) {
            if (resultCode == 5) {
                refresh();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.collection_detail_menu, menu);

        // Computed once so every visibility below uses the same check. The owner of an
        // opinion-asked collection sees the overflow group and show-opinion, but not give-opinion
        // or leave. A contributor on a shared, opinion-asked collection sees leave and
        // give-opinion instead.
        boolean isOwner = isOwner();

        menu.setGroupVisible(R.id.action_overflow, isOwner);
        menu.findItem(R.id.action_leave).setVisible(!isOwner && collection.isShared());
        menu.findItem(R.id.action_show_opinion).setVisible(collection.isOpinionAsked() && isOwner);
        menu.findItem(R.id.action_give_opinion).setVisible(collection.isOpinionAsked() && !isOwner);
        // Instagram sharing needs both ownership and an account with Instagram linked.
        menu.findItem(R.id.action_share_instagram).setVisible(isOwner && FlayrUser.getInstance().hasInstagram());

        // Leave can be visible but disabled, which happens when the contributor URL is null or
        // empty.
        menu.findItem(R.id.action_leave).setEnabled(!TextUtils.isEmpty(collection.getContributorUrl()));
        // Twitter publishing is disabled, not hidden, when the app is absent.
        menu.findItem(R.id.action_publication_twitter).setEnabled(BaseActivity.isTwitterInstalled(getActivity().getPackageManager()));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void onEmptyViewButtonClick(Button v) {
        LocaleISO3 iso3 = LocaleUtils.getCurrentLocale();
        // The slug for the "theme" screen depends on the locale: FRA opens "nouveautes" and any
        // other locale opens "new-products".
        ActivityLauncher.start(getContext(), "theme", iso3 == LocaleISO3.FRA ? "nouveautes" : "new-products");
    }

    @Override
    protected void onGreenButtonClick(Button button) {
        // Base behaviour runs first, then the ask-opinion screen opens.
        super.onGreenButtonClick(button);
        askOpinion();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Invite and settings return true at once and skip the base handler. Every other id, known
        // or not, ends by returning the base class's result.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_share_link:
                shareLink();
                break;
            case R.id.action_publication_facebook:
                shareOnFacebook();
                break;
            case R.id.action_publication_twitter:
                shareOnTwitter();
                break;
            case R.id.action_invite_contributor:
                inviteContributor();
                return handled;
            case R.id.action_settings:
                openSettings();
                return handled;
            case R.id.action_leave:
                showLeaveDialog();
                break;
            case R.id.action_give_opinion:
                startActivity(OpinionActivity.createGiveOpinionIntent(getActivity(), collection));
                break;
            case R.id.action_show_opinion:
                startActivity(OpinionActivity.createAskOpinionIntent(getActivity(), collection));
                break;
            case R.id.action_share_instagram:
                shareOnInstagram();
                break;

            default:
                break;
        }
        handled = super.onOptionsItemSelected(item);
        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_COLLECTION, collection);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bottom padding equals the footer bar size, leaving room for the bottom bar made visible
        // below. The other sides keep their current padding.
        getRecyclerView().setPadding(getRecyclerView().getPaddingLeft(),
                getRecyclerView().getPaddingTop(),
                getRecyclerView().getPaddingRight(),
                getResources().getDimensionPixelSize(R.dimen.footer_bar_size)
        );
        setBottomBarVisible(true);
        assert getGreenButton() != null;
        // The green button becomes the ask-opinion action; handleProductResponse decides whether
        // it is visible.
        getGreenButton().setText(R.string.ask_opinion);
        setEmptyTextRes(R.string.empty_product_collection);
        setEmptyButtonTextRes(R.string.button_cc_discover);
    }
}
