/*
 * Lets the user add a product to one of their collections, or create a new collection containing
 * it, inside a dialog. newInstance stores the product and the collection array as arguments and
 * keeps a weak reference to the listener. onCreateView reads the arguments back, fills the list
 * and wires up the helper listeners. A row tap calls addToCollection and the keyboard done action
 * calls createCollection, each of which sends a request. The close, cancel and dismiss paths all
 * end in notifyListener, which reports to the listener at most once.
 */
package com.privalio.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.adapter.CollectionSelectAdapter;
import com.privalio.core.FlayrUser;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.request.AddToCollectionRequest;
import com.privalio.request.CollectionCreateRequest;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionPickerDialog extends DialogFragment {

    public final static String TAG = CollectionPickerDialog.class.getSimpleName();

    /**
     * The listener is held weakly, so if nothing else references it, it may be collected and then
     * receives nothing. Only newInstance sets this field; an instance rebuilt through the
     * no-argument constructor has no listener.
     */
    private WeakReference<CollectionPickedListener> listenerRef;
    private ProductEntity product;
    private ListView collectionListView;
    private CollectionCreateRequest createCollectionRequest;

    EditText collectionNameEditText;
    List<CollectionEntity> collections;
    ProgressBar progressBar;
    /**
     * Set by the first notifyListener call and never cleared, so every later call does nothing.
     */
    boolean resultDelivered = false;


    public CollectionPickerDialog() {
    }

    /**
     * The keys "product" and "collections" must match the ones read back in onCreateView.
     */
    public static CollectionPickerDialog newInstance(CollectionPickedListener listener, ProductEntity product, CollectionEntity[] collection) {
        CollectionPickerDialog fragment = new CollectionPickerDialog();
        fragment.setListener(listener);

        Bundle args = new Bundle();
        args.putParcelable("product", product);
        args.putParcelableArray("collections", collection);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Sends the add request and closes the dialog with a positive result right away, without
     * waiting for the reply; the success and error listeners only see the response later.
     */
    void addToCollection(CollectionEntity collection) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("collection_id", String.valueOf(collection.getId()));
        params.put("product_id", String.valueOf(product.getId()));
        params.put("product_type", product.getType());

        new AddToCollectionRequest(new CollectionCreateSuccessListener(this),
                new CollectionCreateErrorListener(this), params)
                .deliverCachedThenQueue();

        finish(true, collection);

    }

    /**
     * The dialog stays open until CollectionNameSuccessListener or CollectionNameErrorListener
     * answers. On failure, those listeners hide the progress bar shown here again.
     */
    void createCollection(String name) {

        // A request is created only when none exists or the previous one reports it is not running.
        if (createCollectionRequest == null || !createCollectionRequest.isRunning()) {

            progressBar.setVisibility(View.VISIBLE);

            Map<String, String> params = new HashMap<String, String>();
            params.put("name", name);
            // The indexed keys products[0] and product_types[0] send this single product as the
            // first entry of list parameters.
            params.put("products[0]", String.valueOf(product.getId()));
            params.put("product_types[0]", product.getType());

            createCollectionRequest = new CollectionCreateRequest(new CollectionNameSuccessListener(this),
                    new CollectionNameErrorListener(this), params);
            createCollectionRequest.deliverCachedThenQueue();
        }
    }

    private void notifyListener(boolean result, CollectionEntity collection) {
        if (!resultDelivered) { // check if result has been delivered once, it must be only once
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onResult(result, collection, this);
            }
        }
        // The flag is set even when no listener was reachable, so a result lost to a collected
        // listener is never retried.
        resultDelivered = true;
    }

    /**
     * Reports first and dismisses second. The dismissal triggers onDismiss, whose negative
     * notification is then ignored because resultDelivered is already true.
     * dismissAllowingStateLoss lets this run from request callbacks that arrive after the activity
     * state has been saved.
     */
    final void finish(boolean result, CollectionEntity collection) {
        notifyListener(result, collection);
        dismissAllowingStateLoss();
    }

    private void setListener(CollectionPickedListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel is also followed by onDismiss; whichever runs first delivers the negative
        // result.
        super.onCancel(dialog);

        notifyListener(false, null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the window's content is set, and that
        // happens after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the dialog cancels it, which goes through onCancel and reports false.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getDecorView().clearFocus();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_add_product_to_collection, container, false);

        collectionNameEditText = (EditText) view.findViewById(R.id.createCollectionEditText);
        collectionListView = (ListView) view.findViewById(R.id.collectionListView);
        progressBar = (ProgressBar) view.findViewById(R.id.createCollectionProgressBar);
        product = getArguments().getParcelable("product");
        CollectionEntity[] collectionArray = (CollectionEntity[]) getArguments().getParcelableArray("collections");
        assert collectionArray != null;
        // A null array makes Arrays.asList throw here. The resulting list has a fixed size and is
        // backed by the argument array.
        collections = Arrays.asList(collectionArray);

        // The image load is skipped when the product has no picture, which leaves the image view
        // as it was laid out.
        if (product.getPicture() != null) {
            Picasso.with(getActivity())
                    .load(product.getPicture().getUrl())
                    .centerInside()
                    .fit()
                    .into((ImageView) view.findViewById(R.id.imageView));
        }

        TextView productNameView = (TextView) view.findViewById(R.id.nameTextView);
        productNameView.setText(product.getName());

        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        FontManager.applyTypeface(Font.Semibold, titleTextView);
        FontManager.applyTypefaceToAll(Font.Regular, productNameView, collectionNameEditText);

        view.findViewById(R.id.closeButton).setOnClickListener(new CloseClickListener(this));

        CollectionSelectAdapter adapter = new CollectionSelectAdapter(view.getContext(), collections);
        collectionListView.setAdapter(adapter);
        // Both input paths are wired only after collections and product are set, because the
        // helper listeners read them through the dialog.
        collectionNameEditText.setOnEditorActionListener(new CollectionNameEditorActionListener(this));
        collectionListView.setOnItemClickListener(new CollectionItemClickListener(this));

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Covers dismissals that bypass finish; after finish or onCancel this call changes
        // nothing.
        notifyListener(false, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (FlayrUser.getInstance().isShouldSeeFlayrListTuto()) {
            // The tooltip is posted 500 ms later through the name field; ShowTooltipRunnable
            // clears the user flag when it runs.
            collectionNameEditText.postDelayed(new ShowTooltipRunnable(this, view), 500);
        }
    }
}
