/*
 * Shows marketplace postal addresses in a paged linear list and supplies the base list fragment's
 * adapter and request factories, all built as AddressListRequest. The floating action button, the
 * empty-view button and the sort-by button open the address edit dialog with no address. Listener
 * classes in this package open the dialog for a given address through openAddressDialog. Every
 * dialog shown reports back through one AddressDialogAdapterListener created with the fragment.
 */
package com.privalio.fragment.marketplace;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.OnClick;

import com.torrezo.flayr.R;
import com.privalio.adapter.AddressesRecyclerViewAdapter;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.MarketplaceAddressEntity;
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.reponse.MarketplaceAddressListResponse;
import com.privalio.request.AddressListRequest;
import com.privalio.request.BaseRequest;

/**
 * Lists the marketplace postal addresses.
 */

public class PostalAddressFragment extends LinearLayoutListFragment {
    /**
     * Created once per fragment instance and set on each dialog, so every dialog's results reach
     * this fragment through the same object.
     */
    private AddressDialogListener dialogListener = new AddressDialogAdapterListener(this);

    @NonNull
    @Override
    protected HeaderRecyclerViewAdapter createAdapter() {
        return this.createAddressesAdapter();
    }

    @NonNull
    protected AddressesRecyclerViewAdapter createAddressesAdapter() {
        // Item events from the list go to an AddressListAdapterListener that holds this fragment.
        return new AddressesRecyclerViewAdapter(this.getActivity(), new AddressListAdapterListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);

        assert root != null;

        // The floating action button is set up after the base view exists: add icon, onyx tint
        // applied with SRC_IN, then made visible.
        this.setFabImageRes(R.drawable.ic_add_black_24dp);
        this.setFabTint(ContextCompat.getColor(this.getContext(), R.color.onyx), PorterDuff.Mode.SRC_IN);
        this.setFabVisible(true);

        return root;
    }

    @Override
    protected void onEmptyViewButtonClick(Button emptyViewButton) {
        super.onEmptyViewButtonClick(emptyViewButton);

        // The base empty-button handling runs first; null opens the dialog with no address, as
        // there is none to edit yet.
        this.showAddressDialog((MarketplaceAddressEntity) null);
    }

    @Override
    protected void onFabButtonClick(FloatingActionButton fabButton) {
        this.showAddressDialog((MarketplaceAddressEntity) null);
    }

    private void showAddressDialog(MarketplaceAddressEntity address) {
        // The detail screen is tracked each time the dialog opens, whether for a new address or an
        // existing one.
        this.trackScreen(this.getString(R.string.screen_market_address_detail));
        // Any earlier dialog under the tag "dialog" is removed in its own back-stack transaction
        // before the new one is shown under the same tag, so a new dialog replaces the earlier one
        // instead of stacking on it.
        FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
        Fragment prevAddressDialog = this.getFragmentManager().findFragmentByTag("dialog");

        if (prevAddressDialog != null) {
            fragmentTransaction.remove(prevAddressDialog);
        }

        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        // True only when the adapter holds no items: 0 addresses gives true, 2 gives false. The
        // cast holds because createAdapter builds an AddressesRecyclerViewAdapter.
        boolean isDefaultAddress = ((AddressesRecyclerViewAdapter) this.getAdapter()).getItemsCount() == 0;
        AddressEditDialogFragment addressDialog;

        // Only a new address receives isDefaultAddress; editing an existing address always passes
        // false.
        if (address == null) {
            addressDialog = AddressEditDialogFragment.newInstance(this.getActivity(), isDefaultAddress);
        } else {
            addressDialog = AddressEditDialogFragment.newInstance(this.getActivity(), address, false);
        }

        // The shared listener is set before show, so the dialog has it from its first callback.
        addressDialog.setListener(this.dialogListener);
        addressDialog.show(this.getFragmentManager(), "dialog");
    }

    // Lets the listener classes of this package open the address dialog.
    static void openAddressDialog(PostalAddressFragment fragment, MarketplaceAddressEntity address) {
        fragment.showAddressDialog(address);
    }

    /**
     * The silent flag is not given to AddressListRequest.
     */
    protected AddressListRequest newRequest(boolean silent, ResponseListener<MarketplaceAddressListResponse> responseListener, ErrorListener errorListener) {
        return new AddressListRequest(responseListener, errorListener);
    }

    /**
     * Only nextPage reaches the request; pageSize is not passed on.
     */
    protected AddressListRequest newPagedRequest(int nextPage, int pageSize, ResponseListener<MarketplaceAddressListResponse> responseListener, ErrorListener errorListener) {
        return new AddressListRequest(nextPage, responseListener, errorListener);
    }

    @Override
    protected void initFromBundle(Bundle arguments) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.setEmptyTextRes(R.string.empty_state_addresses);
        this.setEmptyImageRes(R.drawable.empty_delivery);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean silent, ResponseListener responseListener, ErrorListener errorListener) {
        return this.newRequest(silent, responseListener, errorListener);
    }

    @Override
    protected BaseRequest createPageRequest(int nextPage, int pageSize, ResponseListener responseListener, ErrorListener errorListener) {
        return this.newPagedRequest(nextPage, pageSize, responseListener, errorListener);
    }

    @OnClick(R.id.sortByButton)
    public void onFabClick(View fab) {
        // PostalAddressFragment_ViewBinding wires this to sortByButton, so that button also opens
        // the dialog for a new address.
        this.showAddressDialog((MarketplaceAddressEntity) null);
    }
}
