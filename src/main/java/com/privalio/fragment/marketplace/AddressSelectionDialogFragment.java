/*
 * Lists the user's addresses so one can be chosen for a cart, with a footer row for adding a new
 * one. onCreateView reads the cart and selected address ids and sets up the adapter and footer.
 * onResume loads through AddressListRequest, whose listeners fill the adapter, open the add dialog
 * for an empty list, or report errors. A chosen address goes to the AddressSelectedListener with
 * the cart id. The add dialog reports back through AddressSelectionCallback, which reloads or
 * closes this list.
 */
package com.privalio.fragment.marketplace;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.privalio.adapter.MarketplaceAddressAdapter;
import com.privalio.entity.MarketplaceAddressEntity;
import com.privalio.fragment.base.BaseFragment;
import com.privalio.request.AddressListRequest;

public class AddressSelectionDialogFragment extends BaseFragment
{
    private ListView listView;

    private View progressLayout;

    MarketplaceAddressAdapter adapter;

    /**
     * Last list received; read by position in the click listener and by showAddressEditDialog, and
     * null until the first response.
     */
    MarketplaceAddressEntity[] addresses;

    /**
     * Stays 0 without arguments, and is -1 when the arguments lack the key.
     */
    private int cartId;

    /**
     * Footer row that opens the add dialog; hidden while loading.
     */
    View footerView;

    private AddressListRequest addressRequest;

    private AddressSelectedListener selectionListener;

    private final AdapterView.OnItemClickListener itemClickListener = new AddressListItemClickListener(this);

    private AddressDialogListener dialogListener = new AddressSelectionCallback(this);

    public static AddressSelectionDialogFragment newInstance(Context context, int cartId, int selectedAddressId)
    {
        Bundle args = new Bundle(2);
        args.putInt("CART_ID", cartId);
        args.putInt("ADDRESS_ID", selectedAddressId);
        return (AddressSelectionDialogFragment) instantiate(context, AddressSelectionDialogFragment.class.getName(), args);
    }

    private void addFooter(LayoutInflater inflater)
    {
        // The footer is added before setAdapter and starts hidden until a load finishes.
        footerView = inflater.inflate(R.layout.footer_simple, listView, false);
        TextView label = (TextView) footerView.findViewById(R.id.text);
        label.setText(R.string.label_add_address);
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text));
        footerView.setVisibility(View.GONE);
        // Passing true makes the footer selectable, so its tap reaches
        // AddressListItemClickListener.
        listView.addFooterView(footerView, null, true);
    }

    void selectAddress(MarketplaceAddressEntity address)
    {
        if (selectionListener != null)
            selectionListener.onAddressSelected(this, address, cartId);
    }

    /**
     * Opens the add address dialog over this list, replacing any add
     * address dialog already shown under the tag "dialog_address".
     */
    final void showAddressEditDialog()
    {
        // The removal and back stack entry go in their own transaction; show then adds the new
        // dialog under the same tag.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog_address");

        if (prev != null)
            ft.remove(prev);

        ft.addToBackStack(null);
        ft.commit();

        // The first address becomes the default one
        boolean addressDefault = addresses == null || addresses.length == 0;

        AddressEditDialogFragment dialog = AddressEditDialogFragment.newInstance(getActivity(), addressDefault);
        dialog.setListener(dialogListener);
        dialog.show(getFragmentManager(), "dialog_address");
    }

    final void loadAddresses(boolean autoSelect)
    {
        // Cancelling the previous request keeps an older response from overwriting a newer one.
        if (addressRequest != null)
            addressRequest.cancel();

        addressRequest = new AddressListRequest(new AddressListResponseListener(this, autoSelect), new AddressListErrorListener(this));
        // setListLoading needs progressLayout and footerView, so this only works after
        // onCreateView.
        setListLoading(true);
        addressRequest.deliverCachedThenQueue();
    }

    final void setListLoading(boolean loading)
    {
        progressLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        footerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_select_address;
    }

    /**
     * Arguments are read in onCreateView instead.
     */
    @Override
    protected void initFromBundle(Bundle bundle)
    {

    }

    public void setSelectionListener(AddressSelectedListener listener)
    {
        this.selectionListener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The title bar is dropped because the layout's own title view shows the title.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        int selectedAddressId;

        if (getArguments() != null)
        {
            // -1 marks a missing id.
            cartId = getArguments().getInt("CART_ID", -1);
            selectedAddressId = getArguments().getInt("ADDRESS_ID", -1);
        }
        else
            selectedAddressId = -1;

        ((TextView) view.findViewById(R.id.title)).setText(R.string.title_select_address);
        progressLayout = view.findViewById(R.id.progressBarLayout);
        listView = (ListView) view.findViewById(android.R.id.list);

        listView.setOnItemClickListener(itemClickListener);

        adapter = new MarketplaceAddressAdapter(getActivity());
        adapter.setSelectedPosition(selectedAddressId);

        addFooter(inflater);
        listView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reloads on every resume without auto-select, so a non-empty list is always shown and an
        // empty one opens the add dialog.
        loadAddresses(false);

        trackScreen(getString(R.string.screen_market_address_list));
    }
}
