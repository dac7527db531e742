/*
 * Shows one image from a paged set and reports taps and load results to optional listeners.
 * newInstance stores the image, position and loader flag in the arguments. onCreateView inflates
 * the layout, then onActivityCreated starts the load from the saved state or, on first creation,
 * from those arguments. Picasso fills the image view and ImageLoadCallback clears the loading flag
 * and hides the progress view. onSaveInstanceState writes the same three keys back so a recreated
 * fragment restores them.
 */
package com.privalio.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.ImageEntity;
import com.privalio.ui.ResizableImageView;

public class ImagePageFragment extends Fragment {

    private ImageEntity entity;
    private int position;
    /**
     * When true the progress view stays visible while the image loads; when false it is hidden
     * from the start.
     */
    private boolean withLoader;
    private ImagePageLoadListener loaderListener;
    private FragmentPositionListener positionListener;

    private ResizableImageView imageView;
    View progressView;

    /**
     * Package-visible so ImageLoadCallback can clear it when Picasso finishes, whether or not the
     * load succeeded.
     */
    boolean loading = false;

    public static ImagePageFragment newInstance(Context context, ImageEntity entity, boolean withLoader, int position, FragmentPositionListener listener) {
        Bundle args = new Bundle(3);
        args.putParcelable("image", entity);
        args.putInt("position", position);
        args.putBoolean("withLoader", withLoader);
        ImagePageFragment instance = (ImagePageFragment) Fragment.instantiate(context, ImagePageFragment.class.getName(), args);
        // The listener is set on the instance, not in the arguments, so a fragment the system
        // recreates has no position listener.
        instance.setPositionListener(listener);
        return instance;
    }

    final void notifyPositionClicked() {
        if (positionListener != null) {
            positionListener.onFragmentAction(this, position);
        }
    }

    /**
     * Reads state from whichever bundle onActivityCreated passes and starts the Picasso load;
     * progressView must already be found, so this has to run after inflateView.
     */
    private void loadImage(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            entity = savedInstanceState.getParcelable("image");
            position = savedInstanceState.getInt("position");
            withLoader = savedInstanceState.getBoolean("withLoader");
            progressView.setVisibility(withLoader ? View.VISIBLE : View.GONE);
        }
        loading = true;
        Picasso.with(getActivity())
                .load(entity.getEncodedUrl())
                .into(imageView, new ImageLoadCallback(this));
    }

    void notifyLoadFinished(boolean success) {
        if (loaderListener != null) {
            loaderListener.onLoadStateChanged(this, success);
        }
    }

    @Nullable
    public ViewGroup inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_image_page, container, false);
        imageView = (ResizableImageView) root.findViewById(R.id.imageView);
        imageView.setOnClickListener(new ImageClickListener(this));

        progressView = root.findViewById(android.R.id.progress);
        return root;
    }

    public void setLoaderListener(ImagePageLoadListener loaderListener) {
        this.loaderListener = loaderListener;
    }

    public void setPositionListener(FragmentPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved state takes priority over the creation arguments; both bundles use the same
        // keys.
        loadImage(savedInstanceState == null ? getArguments() : savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("image", entity);
        outState.putInt("position", position);
        outState.putBoolean("withLoader", withLoader);
    }
}
