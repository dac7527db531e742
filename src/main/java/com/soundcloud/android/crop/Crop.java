package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builder for crop Intents and utils for handling result
 */
public class Crop {
    private Intent cropIntent;

    private Crop(Uri source, Uri dest) {
        cropIntent = new Intent();
        // The source goes in the intent data and the destination in EXTRA_OUTPUT. getOutput reads
        // the destination back from the result.
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, dest);
    }

    /**
     * Retrieve URI for cropped image , as set in the Builder
     *
     * @param result Result Intent
     */
    public static Uri getOutput(Intent result) {
        // Returns null when the result carries no EXTRA_OUTPUT.
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }


    /**
     * Creates a crop Intent Builder with input image and output destination
     */
    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    /**
     * Retrieve error that caused the crop to fail
     *
     * @param result Result Intent
     * @return Throwable stored in the result
     */
    public static Throwable getError(Intent result) {
        // Returns null when no error was stored. A stored value that is not a Throwable would fail
        // the cast.
        return (Throwable) result.getSerializableExtra(Extra.ERROR);
    }

    /**
     * Creates a new crop Intent from the given builder, to be called from an Activity
     *
     * @param context Application context
     * @return Intent for CropImageActivity
     */
    public Intent getIntent(Context context) {
        // Sets the target class on the same intent and returns it, so repeated calls share one
        // intent and its extras.
        cropIntent.setClass(context, CropImageActivity.class);
        return cropIntent;
    }

    /**
     * Instruct the cropper to crop a square.
     * This is the same as {@code .withAspect(1, 1)}
     *
     * @return itself
     */
    public Crop withSquareAspect() {
        return withAspect(1, 1);
    }

    /**
     * Stored as given, without validation. withSquareAspect passes 1 and 1.
     */
    public Crop withAspect(int x, int y) {
        cropIntent.putExtra(Extra.ASPECT_X, x);
        cropIntent.putExtra(Extra.ASPECT_Y, y);
        return this;
    }

    /**
     * Set a maximum output size, in pixels
     *
     * @param width  Width in pixels
     * @param height Height in pixels
     */
    public Crop withMaxSize(int width, int height) {
        // Both limits are stored as given, in pixels.
        cropIntent.putExtra(Extra.MAX_X, width);
        cropIntent.putExtra(Extra.MAX_Y, height);
        return this;
    }

    public void start(Activity activity) {
        // Results arrive with Extra.REQUEST_CROP as the request code, so onActivityResult must
        // match against it.
        start(activity, Extra.REQUEST_CROP);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    /**
     * Constants for Crop Intent parameters
     */
    public interface Extra {
        String ASPECT_X = "aspect_x", ASPECT_Y = "aspect_y";
        String MAX_X = "max_x", MAX_Y = "max_y";
        String ERROR = "error";

        int REQUEST_CROP = 6709;
    }
}
