/*
 * Plays the game's side of the plug-in under Robolectric and prints what each step returns. It
 * launches notificationreceiver, schedules notification 1 through AndroidNotificationManager,
 * fires its alarm and taps it so the action reaches the Unity log, then walks networktools through
 * wifi_off, create_game and join_game. Robolectric shadows stand in for the device: alarms,
 * permission grants and scan results are injected by hand, and the main looper is idled after each
 * injection so the queued broadcast runs before the next read.
 */
package ir.tallatro.hokassets;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part under Robolectric: Android launches the game, then the game's scripts call the plug-in.
 * Not part of the tests; run it with: mvn -B -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() throws Exception {
        ActivityController<notificationreceiver> launched = Robolectric.buildActivity(notificationreceiver.class).setup();
        notificationreceiver game = launched.get();
        System.out.println("Android launched notificationreceiver");

        // With the vibrate and sound flags both 1 the notification buzzes and rings; the 5000 ms
        // delay shows up below as an offset just under 5000, less the milliseconds spent between
        // scheduling and the clock read.
        AndroidNotificationManager.CreateNotification(1, 5000, "Daily chest", "Your chest is ready", "smallicon", "bigicon", 1, 1, "open_chest");
        AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
        System.out.println("CreateNotification(1, 5000, ...) -> alarm at now + "
                + (shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis()) + " ms");
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        // Firing the alarm only queues its broadcast; idling the main looper runs
        // AndroidNotificationManager.onReceive, so notification 1 exists when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        System.out.println("alarm fired -> posted: " + shown.extras.getString(Notification.EXTRA_TITLE) + " / "
                + shown.extras.getString(Notification.EXTRA_TEXT));
        System.out.println("tapping it; Unity receives:");
        shown.contentIntent.send();
        // Sending the content intent only records a started activity; handing that intent to the
        // running activity as a new intent makes it pass the action to UnityPlayer, whose messages
        // are read back from the "Unity" log tag.
        launched.newIntent(shadowOf(game.getApplication()).getNextStartedActivity());
        for (ShadowLog.LogItem message : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("  UnitySendMessage " + message.msg);
        }

        System.out.println("wifi_off(1) -> " + networktools.wifi_off(1) + ", asked for "
                + shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.out.println("user granted it; wifi_off(1) -> " + networktools.wifi_off(1));

        System.out.println("create_game() -> " + networktools.create_game());
        String result = "";
        while (!result.equals("2")) {
            result = networktools.join_game();
            System.out.println("join_game() -> " + result);
            // The first "1" while scanedlist is still null triggers one simulated scan holding the
            // lobby; once the broadcast is handled scanedlist is set, so this branch runs only
            // once.
            if (result.equals("1") && networktools.scanedlist == null) {
                ScanResult lobby = new ScanResult();
                lobby.SSID = "Arcade_lobby";
                shadowOf(networktools.wifiManager).setScanResults(List.of(lobby));
                game.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("scan finished; WifiScanReceiver published " + networktools.scanedlist.size() + " result(s)");
            }
        }
    }
}
