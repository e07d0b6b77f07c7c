/*
 * Under Robolectric, schedules two notifications with id 7, fires the pending alarm, checks the
 * shown text, then cancels and expects both notification and alarm gone.
 */
package jp.ne.telronor.games.wsn.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;
import com.unity3d.player.UnityPlayer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

	@Test
	public void sendsThenCancels() throws Exception {
		// Sets currentActivity before any plugin call; the notification checks below read through
		// it.
		UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
		LocalNotification plugin = new LocalNotification();
		plugin.sendNotification("a", "b", "c", 3600, 7);
		// Reuses id 7 with a 60-second delay, so the expected alarm is about 60000 ms ahead.
		plugin.sendNotification("Ticker", "Title", "Body", 60, 7);
		ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
		// Allows 2000 ms of clock drift.
		assertEquals(60000, alarms.peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis(), 2000);
		alarms.peekNextScheduledAlarm().operation.send();
		// Sending only queues the broadcast; idling the looper delivers it.
		ShadowLooper.idleMainLooper();
		ShadowNotificationManager notes = shadowOf(UnityPlayer.currentActivity.getSystemService(NotificationManager.class));
		Notification shown = notes.getNotification(7);
		assertEquals("Ticker", shown.tickerText);
		assertEquals("Title", shown.extras.get(Notification.EXTRA_TITLE));
		assertEquals("Body", shown.extras.get(Notification.EXTRA_TEXT));
		plugin.cancelNotification(7);
		assertNull(notes.getNotification(7));
		// No alarm remains, including the first 3600-second request.
		assertNull(alarms.peekNextScheduledAlarm());
	}
}
