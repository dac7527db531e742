/*
 * Product edition screen that adds a marketplace product to the cart. onInitArguments starts from
 * a ProductEntity or a ProductMarketPlaceEntity. When the product has no marketplace data,
 * loadProductDetail fetches it, and ProductDetailResponseListener fills product and
 * marketplaceProduct before details and price are shown. submitToCart sends one AddToCartRequest
 * at a time with the base class's quantity and selected attributes. Several getters return
 * fallback values while marketplaceProduct is null.
 */
package com.privalio.fragment.marketplace;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.entity.BoutiqueEntity;
import com.privalio.entity.ImageEntity;
import com.privalio.entity.MarketplaceAttributeEntity;
import com.privalio.entity.MarketplaceCurrency;
import com.privalio.entity.MarketplaceCurrentAttributeEntity;
import com.privalio.entity.MarketplaceMetaCartEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.ProductMarketPlaceEntity;
import com.privalio.request.AddToCartRequest;
import com.privalio.request.ProductDetailRequest;

public class ProductAddToCartFragment extends ProductEditionAbstractFragment
{
    /**
     * Set from the arguments or replaced by the detail response; null when the arguments held only
     * a ProductMarketPlaceEntity.
     */
    ProductEntity product;

    private BoutiqueEntity boutique;

    private ProductDetailRequest detailRequest;

    private AddToCartRequest addToCartRequest;

    /**
     * Marketplace data the getters read; null until the product's marketplace part is known.
     */
    ProductMarketPlaceEntity marketplaceProduct;

    public static ProductAddToCartFragment newInstance(Context context, ProductEntity product)
    {
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_PRODUCT_KEY, product);
        return (ProductAddToCartFragment) instantiate(context, ProductAddToCartFragment.class.getName(), arguments);
    }

    void showProductAddedDialog(MarketplaceMetaCartEntity cart)
    {
        ProductAddedConfirmDialog dialog = new ProductAddedConfirmDialog();
        // The confirm dialog's listener gets the cart passed in here.
        dialog.setListener(new CartRedirectDialogListener(this, cart));
        dialog.show(getFragmentManager(), "showProductAddedDialog");
    }

    private void loadProductDetail(boolean explicit)
    {
        // A running detail request is cancelled, so only the latest one reports back.
        if (detailRequest != null && detailRequest.isRunning())
            detailRequest.cancel();

        detailRequest = new ProductDetailRequest(
                product.getType(),
                product.getId(),
                new ProductDetailResponseListener(this),
                new ProductDetailErrorListener(this)
        );

        // The loading image stays visible until ProductDetailResponseListener or
        // ProductDetailErrorListener hides it.
        mLoadingImageView.setVisibility(View.VISIBLE);
        // explicit sets setDeliverCache; onInitArguments passes false.
        detailRequest.setDeliverCache(explicit);
        detailRequest.deliverCachedThenQueue();
    }

    private void addProductToCart()
    {
        // A tap while a cart request is running is ignored.
        if (addToCartRequest == null || !addToCartRequest.isRunning())
        {
            // quantity starts at 1 from onInitArguments; 0 or less shows the unavailable toast and
            // sends nothing.
            if (quantity <= 0)
                Toast.makeText(getActivity(), getActivity().getString(R.string.error_product_unavailable), Toast.LENGTH_SHORT).show();
            else
            {
                String attributeId = null;

                // Without a collection owner the request gets a null attributeId; otherwise it
                // gets the owner's id as text.
                if (product.getCollection() != null && product.getCollection().getOwner() != null)
                    attributeId = String.valueOf(product.getCollection().getOwner().getId());

                addToCartRequest = new AddToCartRequest(
                        getProductId(),
                        getMaxQuantity(),
                        attributeId,
                        quantity,
                        getSelectedAttributes(),
                        new CartAddResponseListener(this),
                        new CartAddErrorListener(this)
                );
                addToCartRequest.deliverCachedThenQueue();
            }
        }
    }

    @Override
    public void onInitArguments(Bundle arguments)
    {
        if (arguments != null)
        {
            Parcelable argument = arguments.getParcelable(EXTRA_PRODUCT_KEY);

            // Set quantity to 1
            setQuantity(1);

            // A ProductEntity may carry its marketplace part; any other parcel is cast to
            // ProductMarketPlaceEntity.
            if (argument instanceof ProductEntity)
            {
                product = (ProductEntity) argument;
                boutique = product.getBoutique();
                bindProductInfo();

                // Without marketplace data the details are fetched first, and showProductDetails
                // and requestPrice then run in the response listener.
                if (product.getMarketplace() == null)
                    loadProductDetail(false);
                else
                {
                    marketplaceProduct = product.getMarketplace();
                    showProductDetails();
                    requestPrice();
                }
            }
            else
                marketplaceProduct = (ProductMarketPlaceEntity) argument;
        }
    }

    @Override
    int getProductId()
    {
        // -1 while marketplace data is not loaded.
        return marketplaceProduct != null ? marketplaceProduct.getIdProduct() : -1;
    }

    @Override
    ImageEntity getProductImage()
    {
        // Image order: the marketplace picture, then the full picture, then the thumbnail, else
        // null.
        if (marketplaceProduct != null)
            return marketplaceProduct.getPicture();

        if (product.getPicture() != null)
            return product.getPicture();

        if (product.getThumbPicture() != null)
            return product.getThumbPicture();

        return null;
    }

    @Override
    String getDescription()
    {
        return product.getDescription();
    }

    @Override
    protected MarketplaceAttributeEntity[] getAttributes()
    {
        // Returns an empty array, not null, while marketplace data is missing.
        return marketplaceProduct != null ? marketplaceProduct.getAvailableAttributes() : new MarketplaceAttributeEntity[0];
    }

    @Override
    int getMaxQuantity()
    {
        return boutique.getId();
    }

    @Override
    MarketplaceCurrency getCurrency()
    {
        return marketplaceProduct.getCurrency();
    }

    @Override
    int getDefaultPrice()
    {
        return marketplaceProduct != null ? marketplaceProduct.getPrice() : 0;
    }

    @Override
    void submitToCart()
    {
        addProductToCart();
    }

    @Override
    int getAddToCartLabel()
    {
        return R.string.button_add_to_cart;
    }

    @Override
    MarketplaceCurrentAttributeEntity[] getCurrentAttributes()
    {
        // This screen starts with no current attributes and reports that no selection is required.
        return null;
    }

    @Override
    boolean isSelectionRequired()
    {
        return false;
    }

    @Override
    public void setArguments(Bundle args)
    {
        super.setArguments(args);
        // Arguments set before the view exists are handled later by onActivityCreated, since the
        // methods called from onInitArguments need the views.
        if (getView() != null)
            onInitArguments(args);
    }
}
