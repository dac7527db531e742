/*
 * Shows one image in a pinch-zoom view and reports taps with its page position. newInstance puts
 * the image and position in the arguments. onCreateView finds the image and placeholder views, and
 * onActivityCreated passes the saved state, or the arguments on first creation, to loadImage.
 * loadImage shows the placeholder, attaches a PhotoViewAttacher with tap handling and starts the
 * Picasso load, whose callback hides the placeholder. A tap animates any zoom back to scale 1 and
 * notifies the position listener.
 */
package com.privalio.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.entity.ImageEntity;
import com.privalio.ui.FlayrLoadingImageView;
import com.privalio.util.ObjectAnimations;

public class ZoomImagePageFragment extends Fragment {

    private ImageEntity entity;
    private int position;
    private FragmentPositionListener positionListener;

    private ImageView imageView;
    /**
     * Package-visible so ZoomImageLoadCallback can update it after the image arrives; it is
     * created only inside loadImage.
     */
    uk.co.senab.photoview.PhotoViewAttacher attacher;

    /**
     * Cleared by ZoomImageLoadCallback on either outcome.
     */
    boolean loading = false;

    FlayrLoadingImageView placeholderView;

    public static ZoomImagePageFragment newInstance(Context context, ImageEntity entity, int position, FragmentPositionListener listener) {
        Bundle args = new Bundle(1);
        args.putParcelable("image", entity);
        args.putInt("position", position);
        ZoomImagePageFragment instance = (ZoomImagePageFragment) Fragment.instantiate(context, ZoomImagePageFragment.class.getName(), args);
        // The listener is held only by this instance and is not saved, so a fragment the system
        // recreates starts without one.
        instance.setPositionListener(listener);
        return instance;
    }

    /**
     * Needs the attacher, so loadImage must have run with a non-null bundle. Example: at scale 2.5
     * the scale animates back to 1.0 with deceleration, while at 1 or below nothing animates; the
     * listener is notified in both cases.
     */
    final void resetZoomAndNotify() {
        DecelerateInterpolator deceleratedInterpolator = new DecelerateInterpolator();
        if (attacher.getScale() > 1f) {
            ObjectAnimations.animateProperty(attacher, deceleratedInterpolator, "scale", 1.0F, 200, null, 0L);
        }
        if (positionListener != null) {
            positionListener.onFragmentAction(this, position);
        }
    }

    private void loadImage(Bundle savedInstanceState) {
        // A null bundle skips everything, including creating the attacher and starting the load.
        if (savedInstanceState != null) {
            entity = savedInstanceState.getParcelable("image");
            position = savedInstanceState.getInt("position");

            placeholderView.setVisibility(View.VISIBLE);
            loading = true;

            attacher = new uk.co.senab.photoview.PhotoViewAttacher(imageView);
            attacher.setOnPhotoTapListener(new ZoomTapListener(this));
            attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
            attacher.setZoomable(true);
            attacher.setScale(1.0f);
            // A minimum of 0.8 lets the image be shrunk a little below its fitted size.
            attacher.setMinimumScale(0.8f);

            Picasso.with(getActivity())
                    .load(entity.getEncodedUrl())
                    .into(imageView, new ZoomImageLoadCallback(this));
        }
    }


    @Nullable
    public ViewGroup inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_image_zoom_page, container, false);
        imageView = (ImageView) root.findViewById(R.id.imageView);
        placeholderView = (FlayrLoadingImageView) root.findViewById(R.id.placeholderImageView);
        return root;
    }

    public void setPositionListener(FragmentPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved state takes priority over the creation arguments; both use the image and
        // position keys.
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
    }
}
