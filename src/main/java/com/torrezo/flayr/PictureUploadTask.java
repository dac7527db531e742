/*
 * Uploads an image file in the background as a single multipart/form-data POST and shows its
 * progress and outcome in a system notification. onPreExecute builds the notification on
 * MainActivity. doInBackground reads the whole file, streams it in chunks while publishing
 * percentages, and parses the reply as JSON. Each progress value and the final JSON go to a new
 * thread, UploadProgressThread or UploadResultThread, and all of them share the activity's builder
 * and manager under notification id 12.
 */
package com.torrezo.flayr;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.privalio.core.ApiConfig;
import com.privalio.core.OAuth;
import com.privalio.util.AppLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

class PictureUploadTask
extends AsyncTask
{    
    private File file;
    /**
     * Endpoint path; ApiConfig.buildUrl turns it into the full address, and the access token is
     * appended after that.
     */
    private String url;
    final MainActivity activity;

    /**
     * The constructor uploads nothing. It decodes only the image bounds to log width, height and
     * size in KB; a 250000-byte file logs 244kb because the division truncates.
     */
    public PictureUploadTask(MainActivity mainactivity, File file1, String s, Context context)
    {
        super();
        activity = mainactivity;
        file = file1;
        url = s;
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        StringBuilder stringbuilder = (new StringBuilder()).append("Uploaded Image size = ").append(options.outWidth).append("x").append(options.outHeight);
        long l = file.length();
        AppLog.debug("MIK_TAG", stringbuilder.append("file size = ").append(l / 1024L).append("kb").toString());
    }

    /**
     * Builds a TLS socket factory that trusts the platform's default certificate authorities.
     */
    public SSLSocketFactory createSslSocketFactory()
        throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException
    {
        
        KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
        String s = TrustManagerFactory.getDefaultAlgorithm();
        keystore.load(null, null);
        TrustManagerFactory trustmanagerfactory = TrustManagerFactory.getInstance(s);
        trustmanagerfactory.init((KeyStore)null);
        SSLContext sslcontext = SSLContext.getInstance("TLS");
        sslcontext.init(null, trustmanagerfactory.getTrustManagers(), null);
        return sslcontext.getSocketFactory();
    }

    /**
     * Runs on the worker thread and returns the parsed reply. Any exception at any step updates
     * the notification, queues an error toast and returns null, which UploadResultThread treats as
     * a failure.
     */
    protected JSONObject uploadPicture(String as[])
    {
        JSONObject jsonobject;
        FileInputStream fileinputstream = null;
        HttpURLConnection httpurlconnection = null;
        DataOutputStream dataoutputstream = null;
        try
        {
            // The token goes in the query, as this connection sends no Authorization header.
            String s2 = ApiConfig.buildUrl(url) + "?access_token=" + OAuth.getInstance().getOAuthToken();
            fileinputstream = new FileInputStream(file);
            // The buffer is sized from file.length(), so the whole image is held in memory at
            // once.
            byte abyte0[] = new byte[(int)file.length()];
            fileinputstream.read(abyte0);
            fileinputstream.close();
            URL url2 = new URL(s2);
            httpurlconnection = (HttpURLConnection)url2.openConnection();
            // The custom socket factory applies only when buildUrl yields an https address.
            if(httpurlconnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection)httpurlconnection).setSSLSocketFactory(createSslSocketFactory() );
            }
            httpurlconnection.setUseCaches(false);
            httpurlconnection.setDoOutput(true);

            // Both timeouts are 30 seconds; hitting either one throws into the catch block below.
            httpurlconnection.setConnectTimeout(30000);
            httpurlconnection.setReadTimeout(30000);
            httpurlconnection.setRequestMethod("POST");
            httpurlconnection.setRequestProperty("Connection", "Keep-Alive");
            httpurlconnection.setRequestProperty("Cache-Control", "no-cache");
            // The boundary in this header must match the delimiter lines written below, which put
            // MainActivity.doubleDash before the same string.
            httpurlconnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=------------------563i2ndDfv2rTHiSsdfsdbouNdArYfORhxcvxcvefj3q2f");
            dataoutputstream = new DataOutputStream(httpurlconnection.getOutputStream());
            StringBuilder stringbuilder = (new StringBuilder()).append(MainActivity.doubleDash).append("------------------563i2ndDfv2rTHiSsdfsdbouNdArYfORhxcvxcvefj3q2f");
            String s3 = MainActivity.crlf;
            // The opening delimiter comes first. The part headers follow: a form field named data
            // carrying the file name, an octet-stream content type, then a blank line before the
            // raw bytes.
            dataoutputstream.writeBytes(stringbuilder.append(s3).toString());
            StringBuilder stringbuilder1 = (new StringBuilder()).append("Content-Disposition: form-data; name=\"data\";filename=\"");
            String s4 = file.getName();
            String s5 = stringbuilder1.append(s4).append("\"").append(MainActivity.crlf).toString();
            dataoutputstream.writeBytes(s5 + (new StringBuilder("Content-Type: application/octet-stream")).append(MainActivity.crlf).toString());
            dataoutputstream.writeBytes(MainActivity.crlf);
            int i = abyte0.length;
            int j = 0;
            // Write the file in 1 KB chunks, reporting the progress before each one
            do
            {
                // An empty file skips the loop, so the 100 published after it is the only progress
                // reported.
                if(j >= i) {

                    break;
                }
                // Share already written, truncated: in a 2500-byte file the chunks start at 0,
                // 1024 and 2048 and publish 0, 40 and 81.
                int k = (int)(((float)j / (float)i) * 100F);

                AppLog.debug(MainActivity.logTag, (new StringBuilder()).append("progress = ").append(k).toString());
                publishProgress(new Integer[] {
                    Integer.valueOf(k)
                });
                // Writes a full 1024-byte chunk unless fewer bytes remain; the 2500-byte example
                // ends with 452 bytes, j then reaches 3072, and the loop stops.
                if(i - j >= 1024)
                {
                    dataoutputstream.write(abyte0, j, 1024);
                } else
                {
                    dataoutputstream.write(abyte0, j, i - j);
                }
                j += 1024;
            } while(true);
            // The closing delimiter is the boundary between two doubleDash markers, with crlf
            // before and after it; the next line adds one more crlf.
            String s6 = (new StringBuilder(String.valueOf(MainActivity.crlf))).append(MainActivity.doubleDash).append("------------------563i2ndDfv2rTHiSsdfsdbouNdArYfORhxcvxcvefj3q2f").toString() + MainActivity.doubleDash + MainActivity.crlf;
            dataoutputstream.writeBytes(s6 + (new StringBuilder(String.valueOf(MainActivity.crlf))).toString());
            // 100 is published before the reply is read, so the notification shows complete while
            // the server is still answering.
            publishProgress(new Integer[] {
                Integer.valueOf(100)
            });
            dataoutputstream.flush();
            dataoutputstream.close();
            // getInputStream waits for the reply, and a status of 400 or above throws an
            // IOException that lands in the catch block.
            BufferedInputStream bufferedinputstream = new BufferedInputStream(httpurlconnection.getInputStream());
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(bufferedinputstream));
            StringBuilder stringbuilder2 = new StringBuilder();
            do
            {
                String s7 = bufferedreader.readLine();
                if(s7 == null)
                {
                    break;
                }
                stringbuilder2.append(s7).append("\n");
            } while(true);
            bufferedreader.close();
            String s8 = stringbuilder2.toString();
            bufferedinputstream.close();
            httpurlconnection.disconnect();
            // A body that is not a JSON object throws JSONException and is handled like any other
            // failure.
            jsonobject = new JSONObject(s8);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // Notification 12 switches to the error text, and setProgress(0, 0, false) removes its
            // progress bar.
            activity.notificationBuilder.setContentText(activity.getString(R.string.picture_upload_error)).setProgress(0, 0, false);
            activity.notificationManager.notify(12, activity.notificationBuilder.build());
            // A toast needs the UI thread, so it is posted with runOnUiThread from this worker
            // thread.
            activity.runOnUiThread(new TaskUploadErrorToast(this));
            jsonobject = null;
        }
        finally
        {
            // Runs even when an exception cut the upload short. Any IOException from closing a
            // stream a second time is absorbed by closeQuietly.
            closeQuietly(fileinputstream);
            closeQuietly(dataoutputstream);
            if(httpurlconnection != null)
            {
                httpurlconnection.disconnect();
            }
        }

        return jsonobject;

    }

    /**
     * A null argument means the step that opens that stream was never reached.
     */
    private static void closeQuietly(Closeable closeable)
    {
        if(closeable == null)
        {
            return;
        }
        try
        {
            closeable.close();
        }
        catch(IOException ioexception)
        {
            // Already closed or the connection is gone; nothing more to release.
        }
    }

    /**
     * Called on the UI thread through onPostExecute, but it hands the JSON, or null for a failed
     * upload, to a fresh thread.
     */
    protected void onUploadResult(JSONObject jsonobject) {

        (new UploadResultThread(this, jsonobject ) ).start();
        
    }

    protected void onUploadProgress(Integer ainteger[]) {
        (new UploadProgressThread(this, ainteger) ).start();
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        // Through the raw AsyncTask type the caller's execute(url) arrives as an Object array.
        return uploadPicture(java.util.Arrays.copyOf(aobj, aobj.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onUploadResult((JSONObject)obj);
    }

    @Override
    protected void onPreExecute()
    {
        // onPreExecute runs on the UI thread before doInBackground, so the manager and builder are
        // set on the activity before any progress or result thread uses them.
        activity.notificationManager = (NotificationManager)activity.getSystemService("notification");
        activity.notificationBuilder = new android.support.v4.app.NotificationCompat.Builder(activity);
        Intent intent = new Intent(activity, MainActivity.class);
        // Tapping the notification opens MainActivity, and setAutoCancel removes it on that tap.
        PendingIntent pendingintent = PendingIntent.getActivity(activity, 0, intent, 0);
        activity.notificationBuilder.setContentTitle(activity.getResources().getString(R.string.picture_upload)).setContentText(activity.getResources().getString(R.string.upload_in_progress)).setSmallIcon(R.drawable.icon_flower_color).setAutoCancel(true).setContentIntent(pendingintent);
    }

    @Override
    protected void onProgressUpdate(Object aobj[])
    {
        // Every publishProgress call passes one Integer, which UploadProgressThread reads as
        // progress[0].
        onUploadProgress((Integer[])aobj);
    }
}
