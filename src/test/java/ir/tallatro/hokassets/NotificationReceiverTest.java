/*
 * Checks that notificationreceiver passes the "action" extra of the intent that starts it, or of a
 * later new intent, to UnityPlayer as NotificationManager.HandleNotification(action), reading the
 * messages back from the "Unity" log tag.
 */
package ir.tallatro.hokassets;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    /**
     * Collects the logged message bodies in the order they were logged.
     */
    static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void handsTheTappedActionToUnityOnCreateAndOnNewIntent() {
        Intent tap = new Intent().putExtra("action", "open_shop");
        ActivityController<notificationreceiver> game =
                Robolectric.buildActivity(notificationreceiver.class, tap).setup();
        assertEquals(List.of("NotificationManager.HandleNotification(open_shop)"), unityMessages());

        game.newIntent(new Intent().putExtra("action", "daily_gift"));
        // An intent without the extra adds no message, so the list still holds only the two
        // actions.
        game.newIntent(new Intent());
        assertEquals(List.of("NotificationManager.HandleNotification(open_shop)",
                "NotificationManager.HandleNotification(daily_gift)"), unityMessages());
    }

    @Test
    public void launchWithoutActionHandsOnNothing() {
        Robolectric.buildActivity(notificationreceiver.class).setup();
        assertEquals(List.of(), unityMessages());
    }
}
