/*
 * Drives the multi-select delete mode of the cart list in MarketplaceCartFragment. Creating the
 * mode turns refresh off, stores the ActionMode on the fragment, hides the bottom bar and puts the
 * adapter into selection mode. Each check change updates the title count and toggles the adapter's
 * selection. Delete gathers the checked products, asks the fragment to remove them and ends the
 * mode. Destroying the mode undoes the setup and shows the bottom bar again only if the cart still
 * holds products.
 */
package com.privalio.fragment.marketplace;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.torrezo.flayr.R;
import com.privalio.adapter.cart.CartProductItem;
import com.privalio.entity.ProductCartEntity;

import java.util.ArrayList;

class CartItemsActionModeCallback implements AbsListView.MultiChoiceModeListener {
    final MarketplaceCartFragment fragment;

    CartItemsActionModeCallback(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        fragment.setRefreshEnabled(false);
        // Stored on the fragment while the mode is open and set back to null in
        // onDestroyActionMode.
        fragment.actionMode = actionMode;
        actionMode.getMenuInflater().inflate(R.menu.action_mode_delete_menu, menu);
        MarketplaceCartFragment.setViewVisible(fragment.bottomBar, false);
        fragment.getCartListAdapter().setSelectionMode(true);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework the menu was not changed on preparation.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        boolean returnValue = false;
        switch (menuItem.getItemId()) {
            case R.id.delete:
                // The sparse array can hold positions whose value is false, so each key is tested
                // before its item is read. Example: keys 0, 2 and 3 with values true, false and
                // true collect the products at positions 0 and 3.
                SparseBooleanArray checkedItems = fragment.cartList.getCheckedItemPositions();
                ArrayList<ProductCartEntity> deleteEntities =
                        new ArrayList<ProductCartEntity>(fragment.cartList.getCount());
                for (int i = 0; i < checkedItems.size(); i++) {
                    int key = checkedItems.keyAt(i);
                    if (checkedItems.get(key)) {
                        CartProductItem item = (CartProductItem) fragment.cartList.getItemAtPosition(key);
                        deleteEntities.add(item.getProduct());
                    }
                }
                // An empty selection sends no remove call, but the selection is still cleared and
                // the mode still ends.
                if (deleteEntities.size() > 0) {
                    fragment.removeProducts(deleteEntities);
                }

                fragment.getCartListAdapter().clearSelection();

                // Finishing the mode runs onDestroyActionMode, which turns refresh back on and
                // restores the bottom bar.
                actionMode.finish();
                fragment.getActivity().invalidateOptionsMenu();
                returnValue = true;
                break;
        }

        return returnValue;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        fragment.setRefreshEnabled(true);
        fragment.actionMode = null;
        fragment.getCartListAdapter().clearSelection();
        MarketplaceCartFragment.setViewVisible(fragment.bottomBar,
                fragment.metaCart.getNbProducts() > 0);
        fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id,
            boolean checked) {
        int checkedCount = fragment.cartList.getCheckedItemCount();
        actionMode.setTitle(fragment.getString(R.string.label_delete_quantity, checkedCount));
        // The adapter flips its own state on each event and ignores the checked argument, so it
        // stays in step with the list only if every change is reported exactly once.
        fragment.getCartListAdapter().toggleSelection(position);
    }
}
