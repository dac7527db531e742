/*
 * Reacts to beacon actions by opening a boutique screen or posting a system notification. Every
 * listener callback passes a non-null action to handleAction, which chooses the behaviour by
 * action type. onBeaconAction first shows the action's message as a toast. The activity from
 * setActivity is optional and serves only toasts and, through BoutiqueDetailListener, the boutique
 * screen; notifications need only the constructor's context.
 */
package com.privalio.ibeacon;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torrezo.flayr.BaseActivity;
import com.torrezo.flayr.DeepLinkDispatcherActivity;
import com.torrezo.flayr.R;
import com.privalio.entity.BeaconActionEntity;
import com.privalio.request.BoutiqueDetailRequest;

import org.altbeacon.beacon.Beacon;

public class BeaconActionHandler implements BeaconActionListener {

	static final String TAG = BeaconActionHandler.class.getSimpleName();
	/**
	 * Package-private because BoutiqueDetailListener reads it; while it is null, toasts and
	 * boutique screens are skipped.
	 */
	BaseActivity activity;
	private Context context;
	private NotificationManager notificationManager;

	public BeaconActionHandler(Context context) {
		this.context = context;
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void showBoutiquePresentation(int boutiqueId) {
		Log.d(TAG, "NEW BOUTIQUE PRESENTATION ACTION! boutiqueId : " + boutiqueId);
		BoutiqueDetailRequest request = new BoutiqueDetailRequest(boutiqueId, new BoutiqueDetailListener(this, boutiqueId), new BoutiqueErrorListener(this));
		// Results come back through BoutiqueDetailListener and BoutiqueErrorListener, which both
		// hold this handler so they read activity when the response arrives.
		request.deliverCachedThenQueue();
	}

	private void handleAction(BeaconActionEntity action) {
		// Any other action type falls through the switch and does nothing.
		switch (action.getType()) {
			case BOUTIQUE_PRESENTATION:
				showBoutiquePresentation(action.getActionData().getBoutiqueId());
				break;
			case NOTIFICATION_MESSAGE:
				showNotification(action.getActionData().getMessage(), action.getActionData().getDeepLink());
				break;
		}
	}

	private void showToast(String message) {
		if(activity != null){
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}

	}

	private void showNotification(String message, String deepLink) {
		Intent intent = new Intent(context, DeepLinkDispatcherActivity.class);
		intent.putExtra("deep_link", deepLink);
		intent.putExtra("notification_type", "beacon");
		// This extra is always 0 for beacon notifications, whatever id the notification is posted
		// under below.
		intent.putExtra("notification_id",0);
		// The id comes from the deep link's hash, so actions with the same link replace one
		// another; actions without a link share one id. It is also the request code, so each
		// notification keeps its own extras.
		int notificationId = deepLink != null ? deepLink.hashCode() : 0;
		// Needed because the context may not be an activity, and starting an activity from a
		// non-activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.icon_flower_color)
				.setContentTitle(context.getResources().getString(R.string.app_name))
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setContentText(message).setVisibility(Notification.VISIBILITY_PUBLIC);

		mBuilder.setAutoCancel(true);
		mBuilder.setContentIntent(pIntent);
		mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		notificationManager.notify(notificationId, mBuilder.build());
	}

	@Override
	public void onActionLoaded(int triggerCode, BeaconActionEntity action) {
		Log.d(TAG, "NEW NOTIF! region exit : " + action);
		if(action != null){
			handleAction(action);
		}
	}

	public void setActivity(BaseActivity activity) {
		Log.d(TAG, "set IBeaconReceiverActivity : " + activity);
		this.activity = activity;
	}

	@Override
	public void onBeaconAction(final Beacon beacon, ProximityState fromState, ProximityState toState, BeaconActionEntity action) {
		Log.d(TAG, "NEW ACTION! onBeaconTransition : from " + fromState + " to " + toState + " " + action);

		if(action != null) {
			// The toast is skipped for a null or empty message, and again inside showToast when no
			// activity is set; the action is handled either way.
			if(!TextUtils.isEmpty(action.getActionData().getMessage())) {
				showToast(action.getActionData().getMessage());
			}
			handleAction(action);
		}
	}

	@Override
	public void onActionRemoved(int triggerCode, BeaconActionEntity action) {
		Log.d(TAG, "NEW NOTIF! region enter : " + action);
		if(action != null){
			handleAction(action);
		}
	}
}
