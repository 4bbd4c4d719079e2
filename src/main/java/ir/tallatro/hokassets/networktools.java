/*
 * Static helpers, called from Unity, that switch Wi-Fi and the Wi-Fi hotspot on or off and join an
 * open network named by targetlan, each returning a short status string. Every entry point except
 * check_connected fills the shared context and wifiManager from UnityPlayer.currentActivity when
 * wifiManager is null. join_game is polled: each call advances one step (hotspot off, Wi-Fi on,
 * scan, read results, connect), driven by isscanning and hotspotfinded. create_game captures the
 * previous hotspot configuration into savedconfig, which hotspot_off restores. resetvalues
 * unregisters receivers and clears the shared state, keeping savedconfig.
 */
package ir.tallatro.hokassets;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class networktools {
    /**
     * Set from the current Unity activity on first use; check_connected reads it directly, so
     * another entry point must have run first.
     */
    public static Context context;
    /**
     * A null value doubles as the "not initialised" marker that triggers the lazy lookup in the
     * entry points.
     */
    public static WifiManager wifiManager;
    public static List<ScanResult> scanedlist;
    /**
     * True once join_game started a scan that startScan accepted; the next call reads results
     * instead of starting another scan.
     */
    private static boolean isscanning;
    /**
     * Set when the scan results contain the exact target SSID, which lets join_game move on to the
     * connect step.
     */
    private static boolean hotspotfinded;
    public static WifiScanReceiver wifireceiver;
    /**
     * Refreshed only by hotspot_off; join_game uses a local variable of the same name instead.
     */
    public static boolean hotspotisenable;
    /**
     * Hotspot configuration captured by create_game before it installs the lobby hotspot;
     * hotspot_off uses it once, then clears it.
     */
    private static WifiConfiguration savedconfig;
    public static BroadcastReceiver wifiScanReceiver;
    /**
     * SSID used both for the hotspot create_game starts and for the network join_game looks for
     * and joins.
     */
    private static String targetlan = "Arcade_lobby";
    private static String targetpass = "HOTSPOT_PASSWORD";
    /**
     * Returns "2" if Wi-Fi was on and was switched off, "1" if already off, and otherwise "0" or
     * "a" (see askuser). Checks run in order (write-settings, fine location, a location provider),
     * and the first failure skips the rest, so at most one prompt appears per call. Example:
     * quickoff 0 with location services off gives "a".
     */
    public static String wifi_off(int quickoff)
    {

        // when quickoff is 1, missing settings and permissions are requested from the user; otherwise "a" is reported
        boolean askuser=quickoff==1;
        boolean prefomedsuccess=true;
        String result="0";
        if (wifiManager == null) {
            context = UnityPlayer.currentActivity;
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        // From API 23 changing Wi-Fi state needs the write-settings grant; the prompt opens that
        // settings screen for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.System.canWrite(context)) {
            if (askuser) {
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                context.startActivity(myIntent);
            }
            else
                result="a";


            prefomedsuccess=false;
        }
        // Checked only after write-settings passed, so the user is never sent to two screens at
        // once.
        if (prefomedsuccess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionManager.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {

            if (askuser)
                PermissionManager.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            else
                result="a";


            prefomedsuccess=false;
        }
        if (prefomedsuccess&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean gps_enabled = false;
            boolean network_enabled = false;

            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Each provider check is guarded separately, so an exception leaves just that flag
            // false; location counts as on when either GPS or network is enabled.
            try {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }
            try {
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
            }
            if (!gps_enabled && !network_enabled) {
                if (askuser) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(myIntent);
                }
                else
                    result="a";


                prefomedsuccess=false;
            }
        }

        if (prefomedsuccess) {

            if (wifiManager.isWifiEnabled()) {
                // Clearing the scan flags makes the next join_game start over with a fresh scan.
                isscanning=false;
                hotspotfinded=false;
                wifiManager.setWifiEnabled(false);
                result="2";
            } else {
                result="1";
            }

        }
        return result;
    }
    /**
     * Same prompt rules and "a" code as wifi_off. Returns "1" when the hotspot is already off; "0"
     * both when a prompt was shown and when the hotspot was switched off. The hotspot state is
     * refreshed even when permission is missing.
     */
    public static String hotspot_off(int quickoff)
    {
        boolean askuser=quickoff==1;
        boolean prefomedsuccess=true;
        String result="0";
        if (wifiManager == null) {
            context = UnityPlayer.currentActivity;
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.System.canWrite(context)) {
            if (askuser) {
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                context.startActivity(myIntent);
            }
            else
                result="a";

            prefomedsuccess=false;
        }

        try {
            // isWifiApEnabled is a hidden method reached by reflection; any failure leaves the
            // flag false, so the call then reports the hotspot as off.
            final Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);

            // Reset before invoking so a failed call cannot leave a true value from an earlier
            // call.
            hotspotisenable = false;

            hotspotisenable =  (Boolean) method.invoke(wifiManager);

        } catch (final Throwable ignored) {
        }

        if (prefomedsuccess) {


            if (hotspotisenable) {
                if (savedconfig != null) {
                    // cycle the hotspot with the saved configuration so it is restored before switching off
                    try {
                        Method setWifiApEnabled = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
                        setWifiApEnabled.invoke(wifiManager, savedconfig, false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Method setWifiApEnabled = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
                        setWifiApEnabled.invoke(wifiManager, savedconfig, true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Method setWifiApEnabled = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
                        setWifiApEnabled.invoke(wifiManager, savedconfig, false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cleared so later calls take the plain switch-off path and create_game
                    // captures the configuration again.
                    savedconfig=null;
                }
                else{
                    // Without a saved configuration, Wi-Fi is turned off and the hotspot is
                    // disabled with a null configuration.
                    try {
                        wifiManager.setWifiEnabled(false);
                        Method setWifiApEnabled = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
                        setWifiApEnabled.invoke(wifiManager, null, false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } else {
                result="1";
            }
        }
        return result;
    }
    /**
     * Poll repeatedly. Returns "-1" when the hotspot was on and was switched off, "0" when Wi-Fi
     * was off and was switched on, "1" while scanning or the target is not yet seen, "2" once a
     * connect was issued, and "" when the target is not among the configured networks.
     */
    public static String join_game()
    {
        if (wifiManager == null) {
            context = UnityPlayer.currentActivity;
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        boolean prefomedsuccess=true;

        String result="";

        // Shadows the static field, so this check does not update hotspotisenable.
        boolean hotspotisenable = false;
        try {
            final Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);


            hotspotisenable = (Boolean) method.invoke(wifiManager);

        } catch (final Throwable ignored) {
        }
        if (hotspotisenable) {
            try {
                wifiManager.setWifiEnabled(false);
                Method setWifiApEnabled = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
                setWifiApEnabled.invoke(wifiManager, null, false);

            } catch (Exception e) {
                e.printStackTrace();
            }
            result="-1";
            prefomedsuccess=false;
        }


        if (prefomedsuccess && !wifiManager.isWifiEnabled()) {
            isscanning=false;
            hotspotfinded=false;
            // Wi-Fi was off, so any earlier scan state is stale; flags are reset before the next
            // call scans.
            wifiManager.setWifiEnabled(true);
            result="0";
            prefomedsuccess=false;
        }

        if (prefomedsuccess && !hotspotfinded) {


            // The first pass registers a receiver, in place of one an earlier pass registered, and
            // starts a scan. Later passes only read the results.
            if (!isscanning) {
                // Both branches register a receiver for scan results and start a scan; results are
                // not taken from the receiver here but polled with getScanResults on the next
                // call. isscanning is set only when startScan returns true, so a refused scan is
                // retried on the next call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (wifireceiver != null)
                        context.unregisterReceiver(wifireceiver);
                    wifireceiver = new WifiScanReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                    context.registerReceiver(wifireceiver, intentFilter);

                    if (wifiManager.startScan()) {
                        isscanning = true;
                    }
                }
                else{
                    if (wifiScanReceiver != null)
                        context.unregisterReceiver(wifiScanReceiver);
                    wifiScanReceiver = new BroadcastReceiver() {

                        @Override
                        public void onReceive(Context c, Intent intent) {
                            // The extra is read and its value discarded.
                            intent.getBooleanExtra(
                                    WifiManager.EXTRA_RESULTS_UPDATED, false);


                        }
                    };
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                    context.registerReceiver(wifiScanReceiver, intentFilter);

                    boolean success = wifiManager.startScan();
                    if (success) {
                        isscanning = true;

                    }
                }
            }else {
                // Only a network named exactly as the lobby counts.
                String res = "";
                scanedlist = wifiManager.getScanResults();

                // When the target is absent, isscanning stays true, so the next call reads the
                // results again without a new scan.
                if (scanedlist.size() > 0) {

                    for (int i = 0; i < scanedlist.size(); i++) {
                        if (targetlan.equals(scanedlist.get(i).SSID))
                            res = targetlan;
                    }


                }
                // res is either empty or targetlan, so this test is an exact match on a scanned
                // SSID.
                if (res.contains(targetlan)) {
                    hotspotfinded = true;
                    isscanning = false;
                }
            }

            // Both the scan-start and result-reading paths report "1" and stop here, so connecting
            // always happens on a later call.
            result="1";
            prefomedsuccess=false;
        }


        if (prefomedsuccess) {
            WifiConfiguration wifiConfig = new WifiConfiguration();
            // The SSID is wrapped in quotes, e.g. Arcade_lobby becomes "\"Arcade_lobby\"", and key
            // management NONE makes it an open network.
            wifiConfig.SSID = String.format("\"%s\"", targetlan);

            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);


            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            // The id addNetwork returns is ignored; the network is then found by its quoted SSID
            // among the configured networks, and the first match is used.
            wifiService.addNetwork(wifiConfig);

            List<WifiConfiguration> list = wifiService.getConfiguredNetworks();
            for (WifiConfiguration i : list) {
                if (i.SSID != null && i.SSID.equals("\"" + targetlan + "\"")) {


                    wifiManager.disconnect();
                    // Passing true asks the system to disable other networks so this one is
                    // chosen; reconnect then starts the association.
                    wifiManager.enableNetwork(i.networkId, true);
                    wifiManager.reconnect();

                    result="2";
                    break;


                }
            }
        }
        return result;
    }
    /**
     * Returns "0" if Wi-Fi was on and was switched off (call again), and "1" once enabling the
     * hotspot was attempted, even if the reflective call failed.
     */
    public static String create_game() {
       
        String result="";
        boolean prefomedsuccess=true;
        if (wifiManager == null) {
            context = UnityPlayer.currentActivity;
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);

            result="0";
            prefomedsuccess=false;
        }
        if (prefomedsuccess) {
            if (savedconfig == null) {
                // Looks up the hidden getWifiApConfiguration by name; it runs only while
                // savedconfig is null, so a second create_game does not replace the original with
                // the lobby configuration.
                for (Method method : wifiManager.getClass().getDeclaredMethods()) {

                    if (method.getName().equals("getWifiApConfiguration")) {

                        try {
                            savedconfig = (WifiConfiguration) method.invoke(wifiManager);

                        } catch (IllegalAccessException e) {

                            e.printStackTrace();
                        } catch (InvocationTargetException e) {

                            e.printStackTrace();
                        }
                    }
                }
            }


            WifiConfiguration wifiConfig = new WifiConfiguration();
            // Left unquoted here, unlike the quoted SSID join_game builds for the client side.
            wifiConfig.SSID = targetlan;

            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.status = WifiConfiguration.Status.ENABLED;

            try {
                Method setWifiApEnabled = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
                setWifiApEnabled.invoke(wifiManager, wifiConfig, true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            result="1";
        }
        return result;
    }
    /**
     * Returns "1" when the current connection's SSID contains targetlan, else "0"; contains rather
     * than equals lets a quoted SSID still match.
     */
    public static String check_connected(){
        WifiManager mWiFiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifi = mWiFiManager.getConnectionInfo();
        if (mWifi.getSSID().contains(targetlan)) {

            return "1";

        }
        return "0";
    }
    /**
     * Unregisters the scan receiver. savedconfig is kept, so hotspot_off can still restore the
     * original hotspot configuration.
     */
    public static void resetvalues(){
        try {
            if (wifireceiver != null)
                context.unregisterReceiver(wifireceiver);
            if (wifiScanReceiver != null)
                context.unregisterReceiver(wifiScanReceiver);
        } catch (IllegalArgumentException ignored) {
            // Android already unregistered it when its activity was destroyed.
        }
        // With wifiManager null, the next entry point looks up the current activity and manager
        // again.
        context=null;
        wifiManager=null;
        scanedlist=null;
        isscanning=false;
        hotspotfinded=false;
        wifireceiver=null;
        hotspotisenable=false;
        wifiScanReceiver=null;

    }

}
