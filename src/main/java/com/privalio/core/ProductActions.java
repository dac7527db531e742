/*
 * Each public entry point takes a fragment or activity plus a ResultCallback, wraps them in a
 * FlowTarget and hands that target to a private request method. Those methods check sign-in where
 * needed, build a request with its success and error callbacks, and call deliverCachedThenQueue;
 * the callbacks later hide progress and report through notifyResult. Flaying takes two steps.
 * First comes a ZandRequest, or a CollectionsRequest when the product is already flayred. Then the
 * collection picker opens, and the user's choice becomes the result.
 */
package com.privalio.core;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.torrezo.flayr.BaseActivity;
import com.torrezo.flayr.InstaflayrlistActivity;
import com.torrezo.flayr.ProductDetailActivity;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.fragment.base.BaseFragment;
import com.privalio.fragment.dialog.CollectionPickerDialog;
import com.privalio.request.CollectionsRequest;
import com.privalio.request.InstaFlayrLikeRequest;
import com.privalio.request.InstaFlayrUnlikeRequest;
import com.privalio.request.ProductLikeRequest;
import com.privalio.request.RemoveFromCollectionRequest;
import com.privalio.request.UnflayrRequest;
import com.privalio.request.ZandRequest;

import java.util.HashMap;

/**
 * Centralizes flow control and resource management of requests that are fired
 * regarding products (zands, flays, likes, etc). This class also manages the
 * toggling of UI elements that are paired with a request like progress dialogs,
 * toasts, etc.
 */
public final class ProductActions {
    /**
     * Each call wraps the caller in a fresh target that holds only the callback and the host, so
     * no state is shared between actions.
     */
    private static <T> FlowTarget<T> createActivityTarget(
            BaseActivity activity,
            ResultCallback<T> callback) {
       return new ActivityFlowTarget<>(callback, activity);
    }

    private static <T> FlowTarget< T> createFragmentTarget(
            BaseFragment fragment,
            ResultCallback< T> callback) {
        return new FragmentFlowTarget<>(callback, fragment);
    }

    /**
     * Liking needs sign-in; if the gate refuses, the callback gets false with the unchanged
     * product. originalUserId is passed to the like request as given.
     */
    public static void toggleLikeFromActivity(
            @NonNull BaseActivity activity,
            @NonNull ProductEntity item,
            ResultCallback<ProductEntity> callback,
            int originalUserId) {
        toggleLikeRequest(
                createActivityTarget(activity, callback),
                item,
                originalUserId);
    }

    /**
     * The callback receives the collection picked in CollectionPickerDialog. It receives false
     * with null when sign-in is refused or a request fails.
     */
    public static void flayProductFromActivity(
            @NonNull BaseActivity activity,
            @NonNull ProductEntity item,
            ResultCallback<CollectionEntity> callback,
            int originalUserId) {
        flayProductRequest(
                createActivityTarget(activity, callback),
                item,
                originalUserId);
    }

    /**
     * Unlike the other product actions, no sign-in gate runs and no progress is shown before
     * sending. The request reads the user id from FlayrUser directly.
     */
    public static void unflayProduct(
            @NonNull BaseFragment fragment,
            @NonNull ProductEntity item,
            ResultCallback<ProductEntity> callback) {
        unflayProductRequest(createFragmentTarget(fragment, callback), item);
    }

    /**
     * When liked is true, InstaFlayrLikeRequest is sent; when false, InstaFlayrUnlikeRequest is
     * sent. Either way, the entity's flayred property takes the new state before sending.
     */
    public static void setInstaFlayrLiked(
            @NonNull BaseFragment fragment,
            @NonNull InstaFlayrListEntity item,
            boolean liked,
            ResultCallback<InstaFlayrListEntity> callback) {
        applyInstaFlayrLike(createFragmentTarget(fragment, callback), item, liked);
    }

    public static void toggleLikeFromFragment(
            @NonNull BaseFragment fragment,
            @NonNull ProductEntity item,
            ResultCallback<ProductEntity> callback,
            int originalUserId) {
        toggleLikeRequest(
                createFragmentTarget(fragment, callback),
                item,
                originalUserId);
    }

    /**
     * Same flow as flayProductFromActivity, but progress goes through the fragment's host
     * BaseActivity and liveness follows the fragment.
     */
    public static void flayProductFromFragment(
            BaseFragment fragment,
            ProductEntity item,
            ResultCallback<CollectionEntity> callback,
            int originalUserId) {
        flayProductRequest(
                createFragmentTarget(fragment, callback),
                item,
                originalUserId);
    }

    /**
     * Sends the collection id with the product's id and type. No sign-in gate runs and no progress
     * is shown beforehand.
     */
    public static void addProductToCollection(
            @NonNull BaseFragment fragment,
            @NonNull ProductEntity item,
            CollectionEntity collection,
            ResultCallback<ProductEntity> callback) {
        addToCollectionRequest(createFragmentTarget(fragment, callback), item, collection);
    }

    /**
     * ensureSignedIn acts as a gate. When it returns false, nothing is requested and the callback
     * receives false with the unchanged item.
     */
    private static void applyInstaFlayrLike(
            FlowTarget<InstaFlayrListEntity> target,
            InstaFlayrListEntity instaflayrlist,
            boolean newState) {
        if (target.ensureSignedIn(InstaflayrlistActivity.createIntent(target.getContext(), instaflayrlist))) {
            target.setProgressVisible(true);
            if(newState) {
                // The property takes the new state before the request is sent. The response
                // callback sets it again only on success, and the error callback does not reset
                // it.
                instaflayrlist.getProperties().setFlayred(true);
                new InstaFlayrLikeRequest(instaflayrlist.getId(),
                        new InstaFlayrLikeCallback(instaflayrlist, target),
                        new InstaFlayrLikeErrorCallback(target, instaflayrlist))
                        .deliverCachedThenQueue();
            } else {
                instaflayrlist.getProperties().setFlayred(false);
                instaflayrlist.getProperties().setFlayred(false);
                instaflayrlist.getProperties().setFlayred(false);
                new InstaFlayrUnlikeRequest(instaflayrlist.getId(),
                        new InstaFlayrUnlikeCallback(instaflayrlist, target),
                        new InstaFlayrUnlikeErrorCallback(target, instaflayrlist))
                        .deliverCachedThenQueue();
            }
        } else {
            target.setProgressVisible(false);
            target.deliverResult(false, instaflayrlist);
        }
    }

    private static void unflayProductRequest(
            FlowTarget<ProductEntity> target,
            ProductEntity product) {
        HashMap<String, String> params = new HashMap<>();
        // Ids are sent as decimal strings, e.g. user id 7 becomes "7".
        params.put("user_id", FlayrUser.getInstance().getUser().getId() + "");
        params.put("product_id", product.getId() + "");
        params.put("product_type", product.getType());
        new UnflayrRequest(
                new UnflayCallback(target, product),
                new UnflayErrorCallback(target, product),
                params).deliverCachedThenQueue();
    }

    /**
     * Used for an already flayred product. Only the user's collections are fetched, and
     * CollectionsCallback then opens the picker with them.
     */
    private static void fetchCollections(
            ProductEntity product, FlowTarget<CollectionEntity> target) {
        target.setProgressVisible(true);
        new CollectionsRequest(
                FlayrUser.getInstance().getUser().getId(),
                new CollectionsCallback(target, product),
                new CollectionsErrorCallback(target)).deliverCachedThenQueue();
    }

    private static void flayProductRequest(
            FlowTarget<CollectionEntity> target,
            ProductEntity product,
            int originalUserId) {
        if (target.ensureSignedIn(ProductDetailActivity.createIntent(target.getContext(), product))) {
            // An already flayred product skips the flay call and goes straight to the picker via
            // fetchCollections. Otherwise a ZandRequest is sent first, and FlayCallback opens the
            // picker with the collections in its response.
            if (product.isFlayred()) {
                fetchCollections(product, target);
            } else {
                target.setProgressVisible(true);
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", FlayrUser.getInstance().getUser().getId() + "");
                params.put("product_id", product.getId() + "");
                params.put("product_type", product.getType());
                // referral_user_id is sent only for a positive originalUserId: 15 adds "15", while
                // 0 or a negative value adds nothing.
                if (originalUserId > 0)
                    params.put("referral_user_id", String.valueOf(originalUserId));
                new ZandRequest(
                        new FlayCallback(target, product),
                        new FlayErrorCallback(target),
                        params).deliverCachedThenQueue();
            }
        } else {
            // A refused sign-in reports false with a null collection, as the error callbacks do.
            target.setProgressVisible(false);
            target.deliverResult(false, null);
        }
    }

    /**
     * Runs only while the target is active. It hides progress, removes any earlier fragment tagged
     * "dialog" in a back-stack transaction, then shows a new CollectionPickerDialog under the same
     * tag, wired to CollectionPickedCallback.
     */
    @SuppressLint("NewApi")
    static void showCollectionPicker(
            ProductEntity product,
            FlowTarget<CollectionEntity> target,
            CollectionEntity[] collections) {
        if (target.isActive()) {
            target.setProgressVisible(false);
            FragmentTransaction ft = target.getFragmentManager().beginTransaction();
            Fragment prev = target.getFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            // addToBackStack records the removal, so back navigation can reverse it.
            ft.addToBackStack(null);
            ft.commit();
            CollectionPickerDialog.newInstance(new CollectionPickedCallback(target),
                    product, collections).show(target.getFragmentManager(), "dialog");
        }
    }

    /**
     * AddToCollectionCallback reports the response's success flag with the product.
     * AddToCollectionErrorCallback shows a toast and reports false with the product.
     */
    private static void addToCollectionRequest(
            FlowTarget<ProductEntity> target,
            ProductEntity product,
            CollectionEntity collection) {
        new RemoveFromCollectionRequest(
                collection.getId(),
                product.getId(),
                product.getType(),
                new AddToCollectionCallback(target, product),
                new AddToCollectionErrorCallback(target, product)).deliverCachedThenQueue();
    }

    private static void toggleLikeRequest(
            FlowTarget<ProductEntity> target,
            ProductEntity product,
            int originalUserId) {
        if (target.ensureSignedIn(ProductDetailActivity.createIntent(target.getContext(), product))) {
            // The request carries the wanted new state, the negation of the current liked flag: a
            // liked product sends false. The entity's own flag flips only in LikeResponseCallback
            // on success.
            ProductLikeRequest likeRequest = new ProductLikeRequest(
                    !product.isLiked(),
                    product.getId(),
                    product.getType(),
                    originalUserId,
                    new LikeResponseCallback(product, target),
                    new LikeErrorCallback(target, product));
            // Response listeners receive a cached flag. LikeResponseCallback flips the liked flag
            // only on its first success, so a second success does not flip it back.
            likeRequest.deliverCachedThenQueue();
        } else {
            target.setProgressVisible(false);
            target.deliverResult(false, product);
        }
    }

    /**
     * Both FlowTarget implementations deliver through here, so a null ResultCallback simply drops
     * the result.
     */
    static <T> void notifyResult(
            ResultCallback<T> callback, boolean success, T resultObject) {
        if (callback != null) {
            callback.onResult(success, resultObject);
        }
    }
}
