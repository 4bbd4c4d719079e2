/*
 * Checks that PermissionManager asks for a permission only while it is missing: the request lands
 * on the most recently created notificationreceiver, and once the permission is granted a request
 * asks for nothing.
 */
package ir.tallatro.hokassets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    @Test
    public void asksForAPermissionOnlyUntilItIsHeld() {
        String location = Manifest.permission.ACCESS_FINE_LOCATION;
        Activity game = Robolectric.buildActivity(notificationreceiver.class).setup().get();
        assertFalse(PermissionManager.hasPermission(location));
        PermissionManager.requestPermission(location);
        assertArrayEquals(new String[] {location}, shadowOf(game).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // The grant is made on the application, so it holds for the relaunched activity too; no
        // request reaching it shows none was made.
        Activity relaunched = Robolectric.buildActivity(notificationreceiver.class).setup().get();
        assertTrue(PermissionManager.hasPermission(location));
        PermissionManager.requestPermission(location);
        assertNull(shadowOf(relaunched).getLastRequestedPermission());
    }
}
