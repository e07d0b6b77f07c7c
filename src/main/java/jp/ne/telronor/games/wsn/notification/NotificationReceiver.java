/*
 * Shows the local notification carried by a broadcast: the TICKER, TITLE and MESSAGE extras become
 * its text, the app icon its small icon, and the PRIMARY_KEY extra its id.
 */
package jp.ne.telronor.games.wsn.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An intent without PRIMARY_KEY posts under id 0, and a post that reuses an id replaces the
 * notification already shown under it.
 */
public class NotificationReceiver extends BroadcastReceiver {

	/**
	 * ローカル通知を表示します。
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(intent.getIntExtra("PRIMARY_KEY", 0), new Notification.Builder(context)
			.setSmallIcon(context.getApplicationInfo().icon)
			.setTicker(intent.getStringExtra("TICKER"))
			.setContentTitle(intent.getStringExtra("TITLE"))
			.setContentText(intent.getStringExtra("MESSAGE"))
			.build());
	}
}
