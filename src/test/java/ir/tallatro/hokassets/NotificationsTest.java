/*
 * Tests both halves of AndroidNotificationManager: the static Create and Cancel calls, which
 * schedule alarms carrying the notification's values as broadcast extras, and onReceive, which
 * turns such a broadcast into a posted notification whose tap reopens notificationreceiver with
 * the action. Alarms are fired through ShadowAlarmManager and the main looper is idled so the
 * broadcast is delivered before the notification is read.
 */
package ir.tallatro.hokassets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;

import com.belrabex.hok.resources.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Context game;
    private ShadowAlarmManager alarms;

    @Before
    public void launchGame() {
        game = Robolectric.buildActivity(notificationreceiver.class).setup().get();
        alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * The broadcast intent an alarm will send, read from its PendingIntent.
     */
    private static Intent broadcastOf(ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent();
    }

    /**
     * Fires the alarm, drains the main looper so onReceive runs, then returns whatever is posted
     * under nid.
     */
    private Notification fire(ScheduledAlarm alarm, int nid) {
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(nid);
    }

    /**
     * Also asserts that the tap opens notificationreceiver, then returns the action it carries.
     */
    private static String tapAction(Notification notification) {
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(notificationreceiver.class.getName(), tap.getComponent().getClassName());
        return tap.getStringExtra("action");
    }

    @Test
    public void createNotificationSetsAnExactWakeUpAlarmCarryingItsValues() {
        long before = System.currentTimeMillis();
        AndroidNotificationManager.CreateNotification(7, 60000, "Old", "Old text", "smallicon", "bigicon", 0, 0, "old");
        // Reusing nid 7 replaces the first alarm, so only one remains and it carries the second
        // call's values: vibrate 1 reads as true and sound 2 as false.
        AndroidNotificationManager.CreateNotification(7, 60000, "Chest", "Open it", "smallicon", "bigicon", 1, 2, "open_chest");

        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
        // The trigger time is computed inside the call, so it must lie between 60000 ms after the
        // clock read before the call and 60000 ms after the clock read now.
        assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);
        Intent broadcast = broadcastOf(alarm);
        assertEquals(AndroidNotificationManager.class.getName(), broadcast.getComponent().getClassName());
        assertEquals(7, broadcast.getIntExtra("id", 0));
        assertEquals("Chest", broadcast.getStringExtra("title"));
        assertEquals("Open it", broadcast.getStringExtra("message"));
        assertEquals("smallicon", broadcast.getStringExtra("smallicon"));
        assertEquals("bigicon", broadcast.getStringExtra("bigicon"));
        assertTrue(broadcast.getBooleanExtra("vibrate", false));
        assertEquals(false, broadcast.getBooleanExtra("sound", true));
        assertEquals("open_chest", broadcast.getStringExtra("action"));
    }

    @Test
    public void createRepeatingNotificationRepeatsAtItsInterval() {
        // After the 1000 ms delay comes the repeat interval, 86400000 ms or one day, which the
        // alarm keeps.
        AndroidNotificationManager.CreateRepeatingNotification(3, 1000, 86400000, "Daily", "Gift", "smallicon", "bigicon", 0, 1, "gift");
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(86400000, alarm.interval);
        assertEquals("gift", broadcastOf(alarm).getStringExtra("action"));
    }

    @Test
    public void cancelNotificationStopsOnlyThatNid() {
        AndroidNotificationManager.CreateNotification(1, 1000, "A", "a", "smallicon", "bigicon", 0, 0, "a");
        AndroidNotificationManager.CreateRepeatingNotification(2, 1000, 5000, "B", "b", "smallicon", "bigicon", 0, 0, "b");
        // Cancelling nid 1 leaves the repeating alarm of nid 2 in place.
        AndroidNotificationManager.CancelNotification(1);
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(2, broadcastOf(scheduled.get(0)).getIntExtra("id", 0));
    }

    @Test
    public void firedAlarmShowsTheNotification() {
        AndroidNotificationManager.CreateNotification(5, 1000, "Chest", "Open it", "smallicon", "bigicon", 1, 1, "open_chest");
        Notification shown = fire(alarms.peekNextScheduledAlarm(), 5);

        assertEquals("Chest", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open it", shown.extras.getString(Notification.EXTRA_TEXT));
        // The name "smallicon" resolves to the drawable of that name in the resources' R class;
        // vibrate 1 gives a 1000, 1000 ms pattern and sound 1 the default notification sound.
        assertEquals(R.drawable.smallicon, shown.getSmallIcon().getResId());
        assertNotNull(shown.getLargeIcon());
        assertArrayEquals(new long[] {1000, 1000}, shown.vibrate);
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), shown.sound);
        assertEquals("open_chest", tapAction(shown));
    }

    @Test
    public void eachShownNotificationTapsWithItsOwnAction() {
        AndroidNotificationManager.CreateNotification(1, 1000, "A", "a", "smallicon", "bigicon", 0, 0, "first");
        AndroidNotificationManager.CreateNotification(2, 2000, "B", "b", "smallicon", "bigicon", 0, 0, "second");
        Notification first = fire(alarms.peekNextScheduledAlarm(), 1);
        // Notification 1 is due at 1000 ms and notification 2 at 2000 ms, so once the first has
        // fired the next alarm peeked belongs to notification 2.
        Notification second = fire(alarms.peekNextScheduledAlarm(), 2);
        assertEquals("first", tapAction(first));
        assertEquals("second", tapAction(second));
    }

    @Test
    public void soundAndVibrationOffPostASilentNotification() {
        // With vibrate and sound both 0 the notification has no sound, no default-sound flag and
        // no vibration pattern.
        AndroidNotificationManager.CreateNotification(4, 1000, "Quiet", "q", "smallicon", "bigicon", 0, 0, "q");
        Notification shown = fire(alarms.peekNextScheduledAlarm(), 4);
        assertNull(shown.sound);
        assertEquals(0, shown.defaults & Notification.DEFAULT_SOUND);
        assertNull(shown.vibrate);
    }

    @Test
    public void broadcastWithoutExtrasShowsNothing() {
        // Calls onReceive directly, without an alarm; an intent with no extras must post nothing.
        new AndroidNotificationManager().onReceive(game, new Intent(game, AndroidNotificationManager.class));
        assertEquals(0, shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
