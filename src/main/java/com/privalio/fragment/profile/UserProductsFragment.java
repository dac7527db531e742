/*
 * Lists one user's products, loading pages through ProductListRequest filtered by that user's id.
 * newInstance puts the user and whether it is the signed-in user into the arguments;
 * initFromBundle restores them, and onSaveInstanceState writes them back under the same keys so
 * recreation keeps them. The item bottom sheet offers removal only on the signed-in user's own
 * list. Removal asks for confirmation, and a success drops the item from the adapter, as does a
 * deletion reported back from the detail screen.
 */
package com.privalio.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.torrezo.flayr.ChildProductDetailActivity;
import com.torrezo.flayr.MainActivity;
import com.torrezo.flayr.R;
import com.privalio.adapter.ProductsRecyclerViewAdapter;
import com.privalio.core.FlayrUser;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.base.ProductListFragment;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.request.OrderByMapper;
import com.privalio.request.ProductListRequest;
import com.privalio.request.ProductSearchFilter;
import com.privalio.reponse.ProductListResponse;
import com.privalio.ui.Dialogs;
import com.privalio.util.AppLog;

public class UserProductsFragment extends ProductListFragment implements UserProvider {

    private static final String TAG = UserProductsFragment.class.getSimpleName();

    private UserEntity user;
    private boolean isLoggedUser;

    public static UserProductsFragment newInstance(Context context, UserEntity user, final boolean isLoggedUser) {
        // The capacity of 1 is only an initial size; the Bundle still holds both entries.
        Bundle args = new Bundle(1);
        args.putParcelable("KEY_USER", user);
        args.putBoolean("KEY_IS_LOGGED_USER", isLoggedUser);
        return instantiateFragment(context, UserProductsFragment.class, args);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    protected OrderByMapper createProductRequest(int pageIndex, final int totalPages, ProductSearchFilter filter, ResponseListener successListener, ErrorListener errorListener) {
        return buildUserRequest(pageIndex, totalPages, filter, successListener, errorListener);
    }

    @Override
    protected OrderByMapper createProductRequest(boolean refreshOnly, ProductSearchFilter filter, ResponseListener successListener, ErrorListener errorListener) {
        return buildUserRequest(refreshOnly, filter, successListener, errorListener);
    }

    @Override
    protected void openProductDetail(int position, ProductEntity productEntity) {
        // Passes the user to the detail screen only when that user allows it; request code 9801 is
        // matched again in onActivityResult.
        if (getUser().showInProductDetail()) {
            startActivityForResult(ChildProductDetailActivity.createIntent(getActivity(), productEntity, getUser(), MainActivity.class.getName()), 9801);
        } else {
            startActivityForResult(ChildProductDetailActivity.createIntent(getActivity(), productEntity, MainActivity.class.getName()), 9801);
        }
    }

    @Override
    protected void onMenuItemClick(int position, Object entity, int menuItemId) {
        final ProductEntity productEntity = (ProductEntity) entity;
        AppLog.debug("MIK_TAG", "menuItemId click" + menuItemId);
        // Only deletion is handled here; every other item goes to the superclass.
        switch (menuItemId) {
            case R.id.deleteFromMyFlayr:
                showRemoveDialog(productEntity);
                break;
            default:
                super.onMenuItemClick(position, productEntity, menuItemId);
        }
    }

    private void showRemoveDialog(final ProductEntity productEntity) {
        // The confirm action performs the removal through RemoveProductClickListener; the cancel
        // action gets no listener.
        Dialogs.showConfirmDialog(getContext(), R.string.confirm_remove_product_from_flayr, R.string.delete, R.string.cancel, new RemoveProductClickListener(this, productEntity), null)
                .show();
    }

    @Override
    protected void initFromBundle(Bundle bundle) {
        AppLog.debug(TAG, "bundle init OK : " + bundle);
        if(bundle != null) {
            // Keeps a user already given through setUser instead of overwriting it from the
            // bundle.
            if (user == null) {
                user = bundle.getParcelable("KEY_USER");
            }
            // Unlike user, this always comes from the bundle and defaults to false.
            isLoggedUser = bundle.getBoolean("KEY_IS_LOGGED_USER", false);
            // When isLoggedUser is false, user must be non-null here, since the text uses its
            // display name.
            setEmptyText(isLoggedUser ? getString(R.string.empty_state_my_profile) : getString(R.string.empty_state_user, user.getDisplayName()));
        }
    }

    @Override
    protected void onPrepareBottomSheetMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater, Object entity) {
        super.onPrepareBottomSheetMenu(menu, menuInflater, (ProductEntity) entity);
        menuInflater.inflate(R.menu.menu_product_edit_bottom_sheet, menu);
        // The delete entry stays only when the signed-in user's id matches this list's user.
        if (FlayrUser.getInstance().getUser().getId() != this.user.getId()) {
            menu.removeItem(R.id.deleteFromMyFlayr);
        }

        // The collection delete entry is always removed.
        menu.removeItem(R.id.deleteFromCollection);
    }

    @Override
    public void setUser(UserEntity user) {
        this.user = user;
    }

    protected ProductListRequest buildUserRequest(int pageIndex, int totalPages, ProductSearchFilter filter, ResponseListener<ProductListResponse> successListener, ErrorListener errorListener) {
        // Pages by pageIndex; totalPages is not passed on.
        return new ProductListRequest("user_id", user.getId(), pageIndex, filter, successListener, errorListener);
    }

    protected ProductListRequest buildUserRequest(boolean refreshOnly, ProductSearchFilter filter, ResponseListener<ProductListResponse> successListener, ErrorListener errorListener) {
        // refreshOnly is not passed on, and the request carries no page index.
        return new ProductListRequest("user_id", user.getId(), filter, successListener, errorListener);
    }

    @Override
    public UserEntity getUser() {
        return user;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 9801 is the one openProductDetail uses; with result code 3, the product
        // sent back in the extra is removed from the list.
        if (requestCode == 9801 && resultCode == 3) {
            ProductEntity deletedProduct = data.getParcelableExtra("product");

            if (deletedProduct != null) {
                ((ProductsRecyclerViewAdapter) getAdapter()).removeProduct(deletedProduct);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("KEY_USER", user);
        outState.putBoolean("KEY_IS_LOGGED_USER", isLoggedUser);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty text set here is replaced when initFromBundle receives a bundle, because
        // onActivityCreated calls it after the view exists.
        setEmptyTextRes(R.string.follow);
    }

}
