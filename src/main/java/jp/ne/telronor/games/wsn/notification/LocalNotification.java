/*
 * Schedules and cancels local notifications for the Unity game by arming an AlarmManager alarm
 * that broadcasts to NotificationReceiver. Both public methods go through SetAlarm, which builds
 * the same intent and PendingIntent keyed by primary_key, so a cancel call matches the alarm set
 * earlier with that key.
 */
package jp.ne.telronor.games.wsn.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class LocalNotification {

	/**
	 * ローカル通知をセットします。
	 */
	public void sendNotification(String ticker, String title, String message, int seconds, int primary_key) {
		SetAlarm(false, ticker, title, message, seconds, primary_key);
	}
	
	/**
	 * ローカル通知をキャンセルします。
	 */
	public void cancelNotification(int primary_key) {
		SetAlarm(true, null, null, null, 0, primary_key);
	}
	
	private void SetAlarm(boolean iscancel, String ticker, String title, String message, int seconds, int primary_key) {
		Activity activity = UnityPlayer.currentActivity;
		Context context = activity.getApplicationContext();
		Intent intent = new Intent(context, NotificationReceiver.class);
		// 通知データ設定
		intent.putExtra("TICKER", ticker);
		intent.putExtra("TITLE", title);
		intent.putExtra("MESSAGE", message);
		intent.putExtra("PRIMARY_KEY", primary_key);
		// Because primary_key is the request code and FLAG_UPDATE_CURRENT is used, scheduling
		// again with the same key overwrites the earlier extras and alarm instead of adding
		// another.
		PendingIntent sender = PendingIntent.getBroadcast(context, primary_key, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

		// キャンセルorセット
		if (iscancel) {
			NotificationManager notify = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			// This also removes any notification already shown with id primary_key, not just the
			// pending alarm.
			notify.cancel(primary_key);
			alarm.cancel(sender);
		} else {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// seconds is added to now, not read as an absolute time; for
			// example, 3600 fires one hour later.
			calendar.add(Calendar.SECOND, seconds);
			// RTC_WAKEUP wakes the device at that wall-clock time.
			alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
		}
	}
}
