/*
 * Shows a user's collections in a grid list paged by CollectionListRequest, and adds category
 * section headers when that user is the logged-in one. The base list fragment asks for refresh and
 * page requests, and each response goes through handleResponse. That method fills the list and,
 * for the logged user, rebuilds or extends the sections fed to a SectionListAdapter wrapped around
 * the grid adapter. The logged user's add action, FAB and empty-state button open a
 * TextInputDialog whose confirmation reaches submitNewCollection; its callbacks then close the
 * dialog and refresh.
 */
package com.privalio.fragment.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torrezo.flayr.AskOpinionActivity;
import com.torrezo.flayr.CollectionSettingsActivity;
import com.torrezo.flayr.R;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.SectionItem;
import com.privalio.adapter.SectionListAdapter;
import com.privalio.adapter.TabbedCollectionsRecyclerViewAdapter;
import com.privalio.core.FlayrUser;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.base.GridRecyclerViewListFragment;
import com.privalio.fragment.dialog.TextInputDialog;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionListResponse;
import com.privalio.reponse.PagedResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.CollectionCreateRequest;
import com.privalio.request.CollectionListRequest;
import com.privalio.util.AppLog;
import com.privalio.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link CollectionsFragment#newInstance} factory method to
 * create an instance of this fragment, using the provided parameters.
 */
public class CollectionsFragment extends GridRecyclerViewListFragment implements UserProvider {


    private static final String TAG5 = CollectionsFragment.class.getSimpleName();
    private UserEntity user;
    private boolean isLoggedUser;

    private SectionListAdapter sectionAdapter;
    /**
     * Section headers in adapter position order: rebuilt from scratch on a reset response and
     * extended by each appended page.
     */
    List<SectionItem> sections;
    /**
     * String resource id of the last header added, or -1 before any. It persists across pages, so
     * a category that continues onto the next page gets no second header.
     */
    private int lastSectionTitle = -1;
    /**
     * Copies sections into an exact-size array and hands it to the section adapter; sectionAdapter
     * and sections must both be set first.
     */
    private void updateSectionAdapter() {
        SectionItem[] boldDummy = new SectionItem[sections.size()];
        sectionAdapter.setSections(sections.toArray(boldDummy));
    }

    public CollectionsFragment() {
        // Required empty public constructor
    }


    /**
     * The arguments use the same two keys that initFromBundle reads and onSaveInstanceState
     * writes, so a fresh instance and a restored one start the same way.
     */
    public static CollectionsFragment newInstance(Context context, UserEntity user, boolean isLoggedUser) {
        Bundle args = new Bundle(2);
        args.putParcelable("KEY_USER", user);
        args.putBoolean("KEY_IS_LOGGED_USER", isLoggedUser);
        return instantiateFragment(context, CollectionsFragment.class, args);
    }


    /**
     * Page request for the user's collections of every type, starting at offset; user must already
     * be set.
     */
    protected CollectionListRequest createListRequest(int offset, int limit, ResponseListener listener, ErrorListener errorListener) {
        return new CollectionListRequest(user.getId(),CollectionListRequest.Type.ALL,offset,listener,errorListener);
    }

    protected CollectionListRequest createListRequest(boolean reset, ResponseListener listener, ErrorListener errorListener) {
        return new CollectionListRequest(user.getId(),CollectionListRequest.Type.ALL,listener,errorListener);
    }

    /**
     * Handles the bottom-sheet choice for a collection: share, settings or ask opinion. Any other
     * id does nothing.
     */
    @Override
    protected void onMenuItemClick(int position, Object object, int menuItemId) {
        CollectionEntity collection = (CollectionEntity) object;


        AppLog.debug("MIK_TAG","clik on menuItemId = "+menuItemId);
        switch (menuItemId) {
            case R.id.share:
                String msg = getString(R.string.look_msg_on_twitter, collection.getFlayrUrl());
                // A collection without a main picture is shared as text only, with a null image
                // URL.
                String mainPictureUrl = collection.getMainPicture() != null ? collection.getMainPicture().getUrl() : null;
                ShareUtils.share(getActivity(), null, msg, mainPictureUrl);
                break;

            case R.id.settings:
                Intent intent = CollectionSettingsActivity.createIntent(getContext(), collection );
                // This request code must match the one checked in onActivityResult, so the list
                // reloads after an edit.
                startActivityForResult(intent, 9979);
                break;
            case R.id.askOpinion:
                startActivity(AskOpinionActivity .createIntent(getContext(), collection));
                break;
        }

    }

    /**
     * Reads the user only if setUser has not already set one, so an earlier user wins over the
     * bundle. For another user the empty text names them, which needs a non-null user; only the
     * logged user gets the FAB.
     */
    @Override
    protected void initFromBundle(Bundle bundle) {
        AppLog.debug(TAG5, "bundle init OK : " + bundle);

        if (bundle != null) {
            if (user == null) {
                user = bundle.getParcelable("KEY_USER");
            }

            isLoggedUser = bundle.getBoolean("KEY_IS_LOGGED_USER", false);

            setEmptyImageRes(R.drawable.empty_flayrlist);
            setEmptyText(isLoggedUser ? getString(R.string.empty_state_my_collection)
                    : getString(R.string.empty_state_friend_collection, user.getDisplayName()));
            if (isLoggedUser) {
                setFabImageRes(R.drawable.ic_add_black_24dp);
                setFabVisible(true);
            }
        }
        // Rebuilds the options menu so onCreateOptionsMenu sees the isLoggedUser value just read;
        // this runs even when the bundle is null.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Settings and ask-opinion are removed whenever the shown user's id differs from the logged-in
     * user's id.
     */
    @Override
    protected void onPrepareBottomSheetMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater,
                                            Object object) {
        menuInflater.inflate(R.menu.menu_collection_bottom_sheet, menu);


        if (user.getId() != FlayrUser.getInstance().getUser().getId()) {
            menu.removeItem(R.id.settings);
            menu.removeItem(R.id.askOpinion);
        }
    }

    @Override
    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * Narrows the response to CollectionListResponse; the flag received here as append is passed
     * on as the reset argument of the overload.
     */
    @Override
    protected void handleResponse(PagedResponse response, boolean append, boolean fromLocalCache) {
        handleResponse((CollectionListResponse)response, append, fromLocalCache);
    }

    /**
     * Lets the base class fill the list, then works out section headers, but only for the logged
     * user. A reset clears sections and lastSectionTitle and creates the section adapter on first
     * use; otherwise the page's headers go after the existing ones. Example with offset 0 and
     * items private, private, shared: item 0 adds a private header at 0 with the private icon,
     * item 1 adds nothing, and item 2 adds a shared header at 2. Public items add no header and
     * leave lastSectionTitle unchanged.
     */
    protected void handleResponse(CollectionListResponse CollectionListResponse, boolean reset, boolean fromLocalCache) {
        super.handleResponse(CollectionListResponse, reset, fromLocalCache);

        if(isLoggedUser){
            if(reset){
                sections = new ArrayList<>(3);
                lastSectionTitle = -1;

                if(sectionAdapter == null){
                    setupAdapter();
                }
            }



            if(CollectionListResponse !=null){
                // a section header starts wherever the collection category changes; public collections get none
                for (int i= 0 ; i< CollectionListResponse.getItems().length ; i++) {
                    CollectionEntity collection = CollectionListResponse.getItems()[i];
                    // Absolute position in the whole list, so headers from later pages land after
                    // the earlier items.
                    int pos = CollectionListResponse.getOffset()+i;

                    int title = R.string.filter_collection_shared;
                    int icon = R.drawable.shared_icon;
                    // Collections owned by someone else count as shared; the user's own
                    // collections split on isPrivate.
                    if (collection.getOwner().getId() == user.getId() && !collection.isPrivate()) {
                        title = R.string.filter_collection_public;
                        icon = -1;
                    } else if (collection.getOwner().getId() == user.getId() && collection.isPrivate()) {
                        title = R.string.filter_collection_private;
                        icon = R.drawable.private_icon;
                    }

                    if(lastSectionTitle != title) {
                        if(title != R.string.filter_collection_public ) {
                            Drawable iconDrawable = null;
                            if(icon != -1){
                                iconDrawable  = ContextCompat.getDrawable(getContext(),icon);
                            }

                            sections.add(new SectionItem(pos, getString(title), iconDrawable));
                            lastSectionTitle = title;
                        }
                    }

                    AppLog.debug("MIK_TAG",(CollectionListResponse.getOffset()+i) + " collection |<"+collection.getTitle()+"|> is "+getString(title));
                }
            }

            // Runs after every logged-user response, even a null one, so the adapter always holds
            // the current sections.
            updateSectionAdapter();


        }

    }

    @Override
    protected BaseRequest createPageRequest(int offset, int limit, ResponseListener listener, ErrorListener errorListener) {
        return createListRequest(offset,limit,listener,errorListener);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean reset, ResponseListener listener, ErrorListener errorListener) {
        return createListRequest(reset,listener,errorListener);
    }

    @Override
    @NonNull
    protected HeaderRecyclerViewAdapter createAdapter() {
        // The tabbed adapter carries the click listener; for the logged user, setupAdapter later
        // wraps it in the section adapter.
        return createTabbedAdapter();
    }

    @Override
    public UserEntity getUser() {
        return user;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9979 && resultCode == Activity.RESULT_OK) {
            // collection edited from settings, reload the list
            refresh();
        }
    }

    MenuItem addMenuItem;
    /**
     * The last create request sent, kept so that a new submit can cancel it while it is still
     * running.
     */
    CollectionCreateRequest collectionRequest;




    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Only the logged user can add collections, so another user's profile gets no add action.
        if (isLoggedUser) {
            inflater.inflate(R.menu.collections_actions_menu, menu);
            addMenuItem = menu.findItem(R.id.actionAdd);
            addMenuItem.setVisible(isLoggedUser);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        getRecyclerView().setPadding(0,0,0,0);
        setHasOptionsMenu(true);
        return rootView;
    }


    /**
     * Sends a create request for the typed name and privacy setting. An earlier request that is
     * still running is cancelled first, so at most one is in flight from this fragment.
     * CollectionCreateCallback handles the response and ErrorCallback handles network errors; both
     * hold the dialog.
     */
    void submitNewCollection(TextInputDialog dialog, String collectionName, boolean isPrivate) {
        // Cancel pending (if any)
        if (collectionRequest != null && collectionRequest.isRunning())
            collectionRequest.cancel();

        // Create new collection request
        collectionRequest = new CollectionCreateRequest(
                collectionName,
                isPrivate,
                new CollectionCreateCallback(this, collectionName, dialog),
                new ErrorCallback(this, dialog)
        );
        collectionRequest.execute();
    }

    @Override
    protected void onEmptyViewButtonClick(Button emptyButton) {
        super.onEmptyViewButtonClick(emptyButton);
        showNewCollectionDialog(CollectionListRequest.Type.PUBLIC);
    }

    @Override
    protected void onFabButtonClick(FloatingActionButton fab) {
        super.onFabButtonClick(fab);
        showNewCollectionDialog(CollectionListRequest.Type.PUBLIC);
    }
    /**
     * Opens the name dialog only for the logged user and a non-shared type. Every caller here
     * passes PUBLIC, so the title is the plain add text, and privacy comes from the dialog's check
     * state on confirm.
     */
    private void showNewCollectionDialog(CollectionListRequest.Type type) {
        if (isLoggedUser && type != CollectionListRequest.Type.SHARED) {
            int titleResId = type == CollectionListRequest.Type.PRIVATE ? R.string.add_a_collection_private : R.string.add_a_collection;
            FragmentManager fragmentManager = getFragmentManager();
            TextInputDialog dialog = TextInputDialog.newInstance(getActivity(),
                    getString(titleResId), R.drawable.ic_collections
                    , null, getString(R.string.hint_collection_name), null
                    , getString(R.string.private_flayrlist));

            dialog.setListener(new NewCollectionDialogListener(this));
            dialog.show(fragmentManager, "dlg_new_collection");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The add action is consumed here; all other items go to the base class.
        if (item.getItemId() == R.id.actionAdd) {
            showNewCollectionDialog(CollectionListRequest.Type.PUBLIC);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save current state
        outState.putParcelable("KEY_USER", user);
        outState.putBoolean("KEY_IS_LOGGED_USER", isLoggedUser);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    @NonNull
    protected TabbedCollectionsRecyclerViewAdapter createTabbedAdapter() {
        return new TabbedCollectionsRecyclerViewAdapter(getActivity(),new CollectionItemListener(this));
    }

    /**
     * Wraps the current grid adapter in a SectionListAdapter that draws headers with the
     * section_flayrlist layout, and installs it on the recycler view in its place. It is called
     * only while sectionAdapter is null.
     */
    protected void setupAdapter() {
        sectionAdapter = new SectionListAdapter(getContext(),
                R.layout.section_flayrlist, R.id.textView1, R.id.iconImageView, getRecyclerView(), getAdapter());
        getRecyclerView().setAdapter(sectionAdapter);
    }
}
