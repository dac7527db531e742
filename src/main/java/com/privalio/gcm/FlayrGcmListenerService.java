/*
 * Turns each incoming push message into a system notification that opens
 * DeepLinkDispatcherActivity. onMessageReceived reads the fields from the data bundle. Without
 * images it calls sendNotification at once. Otherwise a PendingNotification posted to the main
 * looper runs ImageLoadTask, which ends in the same sendNotification with whatever bitmaps loaded.
 * The static notificationCount is shared by every notification and gives both the request code and
 * the notify id.
 */
package com.privalio.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.torrezo.flayr.DeepLinkDispatcherActivity;
import com.torrezo.flayr.R;
import com.google.android.gms.gcm.GcmListenerService;
import com.privalio.util.AppLog;

public class FlayrGcmListenerService extends GcmListenerService {
	/**
	 * Starts at 0 whenever the process starts and grows by one per posted notification, so after a
	 * restart a new notification can replace one still shown.
	 */
	static int notificationCount = 0;
	private NotificationManager notificationManager;


	
	private static final String TAG = "GcmIntentService";
	
	@Override
	public void onMessageReceived(String from, Bundle data) {
		super.onMessageReceived(from, data);
		String title = getResources().getString(R.string.app_name);
		String message = data.getString("message");
		String deepLink = data.getString("deep_link");
		String senderImage = null;
		if(data.containsKey("sender_img")) senderImage = data.getString("sender_img");
		String targetImage = null;
		if(data.containsKey("target_img")) targetImage = data.getString("target_img");
		// A sender_name of X makes the title the app name followed by " : X"; without it the title
		// is just the app name.
		if(data.containsKey("sender_name")) title += " : " + data.getString("sender_name");

		AppLog.verbose(TAG, "extras: " + data);
		AppLog.verbose(TAG, "message: " + message);
		AppLog.verbose(TAG, "deepLink: " + deepLink);
		AppLog.verbose(TAG, "senderImage: " + senderImage);
		AppLog.verbose(TAG, "title: " + title);
		int notificationId = 0;
		// An id of "42" gives 42; a missing key or a value that does not parse leaves 0, since the
		// exception is swallowed.
		if(data.containsKey("id")) {
			try {
				notificationId = Integer.valueOf(data.getString("id", "0"));
			} catch (Exception e) {
			}
		}
		// The notification goes out right away, without icons, only when both image URLs are null
		// or empty.
		if(TextUtils.isEmpty(senderImage) && TextUtils.isEmpty(targetImage)){
			sendNotification(message, deepLink, null, null, title ,notificationId);
		} else {
			// Images are downloaded in the background before the notification is shown
			new Handler(Looper.getMainLooper()).post(new PendingNotification(this, senderImage, targetImage, message, deepLink, title, notificationId));
		}

	}
	
	final void sendNotification(String message, String deepLink, Bitmap senderBitmap, Bitmap targetBitmap, String title, int notificationId) {
		AppLog.verbose("GcmIntentService", "GcmIntentService.sendNotification = "+ deepLink);
		notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent(this, DeepLinkDispatcherActivity.class);
		if(deepLink != null){
			intent.putExtra("deep_link", deepLink);
		}
		intent.putExtra("notification_id", notificationId);
		// The notify id is used as the request code so each notification keeps its own PendingIntent
		// carrying its own extras.
		PendingIntent contentIntent = PendingIntent.getActivity(this, notificationCount, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
		.setSmallIcon(R.drawable.icon_flower_color)
		.setContentTitle(title)
		.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
		.setContentText(message).setVisibility(Notification.VISIBILITY_PUBLIC);
		if(senderBitmap != null) mBuilder.setLargeIcon(senderBitmap);
		// setStyle replaces the BigTextStyle set above, so with a target image the expanded view
		// shows the picture and uses the message as its title.
		if(targetBitmap != null) mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(targetBitmap).setBigContentTitle(message));

		mBuilder.setAutoCancel(true);
			 
		mBuilder.setContentIntent(contentIntent);
		mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		
		// Posted under notificationCount, not the payload id; the payload id reaches the
		// dispatcher only through the notification_id extra.
		notificationManager.notify(notificationCount, mBuilder.build());
		notificationCount++;
		AppLog.verbose(TAG, "sNotificationCount : "+ notificationCount);
		
	}
}
