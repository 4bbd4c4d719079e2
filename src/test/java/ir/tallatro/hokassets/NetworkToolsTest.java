/*
 * Tests networktools' static entry points against Robolectric shadows of WifiManager,
 * AppOpsManager, LocationManager and the activity. networktools keeps its context, scan receiver
 * and scanedlist in static fields, so each test starts from a fresh notificationreceiver with the
 * hotspot off and networktools reset. Results are string codes; "a" means a prerequisite is
 * missing, and after the matching call with 1, which gives "0", the settings screen or permission
 * request for it is found on the activity.
 */
package ir.tallatro.hokassets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NetworkToolsTest.ShadowHotspot.class)
public class NetworkToolsTest {
    /** The device's hotspot state, which SDK 35 keeps behind a hidden isWifiApEnabled. */
    @Implements(WifiManager.class)
    public static class ShadowHotspot extends ShadowWifiManager {
        /**
         * Static so the test and the shadow Robolectric creates for the WifiManager share one
         * flag; launchGame resets it so a value set in one test does not carry into the next.
         */
        static boolean on;

        @Implementation
        protected boolean isWifiApEnabled() {
            return on;
        }
    }

    private Activity game;
    private WifiManager wifi;

    @Before
    public void launchGame() {
        ShadowHotspot.on = false;
        // Clears networktools' static state so the next call binds to the activity built on the
        // following line, not one from an earlier test.
        networktools.resetvalues();
        game = Robolectric.buildActivity(notificationreceiver.class).setup().get();
        wifi = (WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Sets the WRITE_SETTINGS app-op for this uid and package; MODE_ERRORED makes the
     * write-settings check fail and MODE_ALLOWED makes it pass.
     */
    private void allowWriteSettings(boolean allowed) {
        shadowOf((AppOpsManager) game.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), game.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Prerequisites are checked in this order: write-settings access, then the fine-location
     * permission, then an enabled location provider; each missing one gives "a" and then the
     * matching screen or request. With all present, wifi on gives "2" and turns it off, and wifi
     * already off gives "1".
     */
    @Test
    public void wifiOffChecksSettingsPermissionAndLocationBeforeSwitchingOff() {
        allowWriteSettings(false);
        assertEquals("a", networktools.wifi_off(0));
        assertEquals("0", networktools.wifi_off(1));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());

        allowWriteSettings(true);
        assertEquals("a", networktools.wifi_off(0));
        assertEquals("0", networktools.wifi_off(1));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) game.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertEquals("a", networktools.wifi_off(0));
        assertEquals("0", networktools.wifi_off(1));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());

        // GPS alone is enough; the network provider stays off.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        wifi.setWifiEnabled(true);
        assertEquals("2", networktools.wifi_off(0));
        assertFalse(wifi.isWifiEnabled());
        assertEquals("1", networktools.wifi_off(0));
    }

    @Test
    public void hotspotOffChecksSettingsThenSwitchesTheHotspotOff() {
        allowWriteSettings(false);
        assertEquals("a", networktools.hotspot_off(0));
        assertEquals("0", networktools.hotspot_off(1));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());

        allowWriteSettings(true);
        // With the hotspot already off the call gives "1"; with it on it gives "0" and wifi ends
        // up off as well.
        assertEquals("1", networktools.hotspot_off(0));
        ShadowHotspot.on = true;
        wifi.setWifiEnabled(true);
        assertEquals("0", networktools.hotspot_off(0));
        assertFalse(wifi.isWifiEnabled());
    }

    @Test
    public void createGameSwitchesWifiOffThenStartsTheHotspot() {
        // The first call finds wifi on, switches it off and gives "0"; the second, with wifi
        // already off, gives "1".
        wifi.setWifiEnabled(true);
        assertEquals("0", networktools.create_game());
        assertFalse(wifi.isWifiEnabled());
        assertEquals("1", networktools.create_game());
    }

    /**
     * Codes seen while polling: "-1" while the hotspot is on, "0" on the call that switches wifi
     * on, "1" while the scan list is missing or lacks the lobby, and "2" once the lobby has been
     * joined.
     */
    @Test
    public void joinGameIsPolledUntilItConnectsToTheLobby() {
        ShadowHotspot.on = true;
        wifi.setWifiEnabled(false);
        assertEquals("-1", networktools.join_game());
        ShadowHotspot.on = false;
        assertEquals("0", networktools.join_game());
        assertTrue(wifi.isWifiEnabled());

        assertEquals("1", networktools.join_game());
        ScanResult other = new ScanResult();
        other.SSID = "Home";
        shadowOf(wifi).setScanResults(List.of(other));
        game.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(other), networktools.scanedlist);
        assertEquals("1", networktools.join_game());
        assertEquals("1", networktools.join_game());

        ScanResult lobby = new ScanResult();
        lobby.SSID = "Arcade_lobby";
        // These results are not broadcast; the next poll still gives "1" and the one after finds
        // the lobby and joins it.
        shadowOf(wifi).setScanResults(List.of(other, lobby));
        assertEquals("1", networktools.join_game());
        assertEquals("2", networktools.join_game());
        WifiManager activityWifi = (WifiManager) game.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration added = activityWifi.getConfiguredNetworks().get(0);
        // The lobby is added as an open network with its SSID wrapped in double quotes, and the
        // network enabled afterwards is that same configuration.
        assertEquals("\"Arcade_lobby\"", added.SSID);
        assertTrue(added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertEquals(added.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }

    /**
     * Failed scans, repeated polls and switching wifi off and on again must still leave exactly
     * one receiver for scan results registered, and resetvalues must unregister it.
     */
    @Test
    public void joinGameKeepsOneScanReceiverAcrossPollsAndScanCyclesAndResetReleasesIt() {
        Intent scanned = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setStartScanSucceeds(false);
        networktools.join_game();
        networktools.join_game();
        shadowOf(wifi).setStartScanSucceeds(true);
        networktools.join_game();
        wifi.setWifiEnabled(false);
        assertEquals("0", networktools.join_game());
        assertEquals("1", networktools.join_game());
        assertEquals(1, shadowOf(game.getApplication()).getReceiversForIntent(scanned).size());
        networktools.resetvalues();
        assertTrue(shadowOf(game.getApplication()).getReceiversForIntent(scanned).isEmpty());
    }

    @Test
    public void checkConnectedTellsWhetherTheConnectionIsTheLobby() {
        // Binds networktools to this activity first; the lobby is recognised by its SSID in double
        // quotes, the form WifiInfo reports, while "Home" gives "0".
        networktools.create_game();
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID("Home");
        shadowOf((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(connection);
        assertEquals("0", networktools.check_connected());
        shadowOf(connection).setSSID("\"Arcade_lobby\"");
        assertEquals("1", networktools.check_connected());
    }

    @Test
    public void resetValuesBindsTheNextCallToTheCurrentActivity() {
        networktools.wifi_off(0);
        Activity relaunched = Robolectric.buildActivity(notificationreceiver.class).setup().get();
        networktools.wifi_off(0);
        // The context stays bound to the first activity even after a newer one is created; only
        // after resetvalues does the next call pick up the current one.
        assertSame(game, networktools.context);
        networktools.resetvalues();
        networktools.wifi_off(0);
        assertSame(relaunched, networktools.context);
    }
}
