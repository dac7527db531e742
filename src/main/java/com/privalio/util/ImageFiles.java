/*
 * Helpers for pixel sizes and image files: decoding a downscaled bitmap from a file, creating a
 * uniquely named JPEG file in the public pictures directory, and writing bitmaps as JPEG into app
 * storage. uriToFile decodes the content behind a URI and hands the bitmap to bitmapToCacheFile,
 * which writes it to the cache directory; saveTempShareImage instead reuses one fixed file name,
 * so each call replaces the previous image.
 */
package com.privalio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ImageFiles
 * <p/>
 * Image files and storage utility
 */
public final class ImageFiles {

    private static final String TAG = ImageFiles.class.getSimpleName();

    private ImageFiles() {
    }

    public static int dpToPx(int dp, Context context) {
        // Multiplies by the screen density and adds 0.5 so the cast rounds to nearest: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px.
        float scale = context.getResources().getDisplayMetrics().density;
        //noinspection UnnecessaryLocalVariable
        int result = (int) (dp * scale + 0.5f);
        return result;
    }

    public static Bitmap decodeSampledBitmap(File imageFile,
                                             int sampleWidth,
                                             int sampleHeigh) {
        // First decode with inJustDecodeBounds=true to check dimensions

        String absolutePath = imageFile.getAbsolutePath();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills outWidth and outHeight without allocating
        // pixels, so the real decode below can be sized.
        BitmapFactory.decodeFile(absolutePath, options);

        // Calculate inSampleSize

        int originalW = options.outWidth;
        int originalH = options.outHeight;

        int samplingH = originalH / sampleHeigh;
        int samplingW = originalW / sampleWidth;

        // Integer division per axis, then the smaller ratio so neither side falls below the
        // requested size: 4000x3000 sampled to 1000x1000 gives 4 and 3, so 3.
        int samplingRatio = Math.min(samplingW, samplingH);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inSampleSize = samplingRatio;

        options.inPurgeable = true;

        return BitmapFactory.decodeFile(absolutePath, options);
    }

    /**
     * Create image file
     *
     * @param context
     * @return
     * @throws IOException
     */
    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment
                .getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);

        // createTempFile puts a generated number between prefix and suffix, so names stay unique
        // even within the same second; it throws IOException if the file cannot be created there.
        return File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */);
    }

    public static File saveTempShareImage(Context context, Bitmap bitmap) {
        File tmpFile = new File(
                context.getExternalFilesDir(null),
                "flayr_tmp_share_image.jpg"
        );

        try {
            if (tmpFile.exists())
                //noinspection ResultOfMethodCallIgnored
                tmpFile.delete();

            //noinspection ResultOfMethodCallIgnored
            tmpFile.createNewFile();

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            // Quality 20 keeps the shared file small at the cost of visible compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, buffer);

            byte[] photo = buffer.toByteArray();

            FileOutputStream outputStream = new FileOutputStream(tmpFile);
            try {
                outputStream.write(photo);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

        } catch (IOException e) {
            // On an IOException the error is only logged and the same File is still returned,
            // which may then be empty or missing.
            AppLog.error(TAG, e.getMessage());
        }

        return tmpFile;


    }

    @Nullable
    public static File uriToFile(Context context, Uri originalUri) throws IOException {

        File cacheFile = null;
        // Opened read-only through the content resolver; a URI that cannot be opened throws
        // FileNotFoundException, an IOException that reaches the caller.
        ParcelFileDescriptor parcelFileDescriptor =
                context.getContentResolver().openFileDescriptor(originalUri, "r");

        if (parcelFileDescriptor != null) {

            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            // decodeFileDescriptor returns null for undecodable data, in which case this returns
            // null. The descriptor is closed once decoding is done.
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            } finally {
                parcelFileDescriptor.close();
            }

            if (bitmap != null) {
                cacheFile = bitmapToCacheFile(context, bitmap);
                // The bitmap is recycled once its pixels are written, since only the cache file is
                // returned.
                bitmap.recycle();
            }
        }

        return cacheFile;
    }


    public static String facebookPictureUrl(String userId) {
        return "http://graph.facebook.com/" + userId + "/picture?type=large";
    }

    public static File bitmapToCacheFile(Context context, Bitmap bitmap) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        // Quality 60, higher than the share copy; the file gets a unique flayr_ name in the cache
        // directory and any write error propagates to the caller.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, buffer);

        byte[] photo = buffer.toByteArray();

        File tmpFile = File.createTempFile("flayr_", ".jpg", context.getCacheDir());

        FileOutputStream outputStream = new FileOutputStream(tmpFile);
        try {
            outputStream.write(photo);
            outputStream.flush();
        } finally {
            outputStream.close();
        }

        return tmpFile;
    }
}
