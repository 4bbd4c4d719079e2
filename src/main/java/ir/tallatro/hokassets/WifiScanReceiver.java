/*
 * On each broadcast, copies the latest Wi-Fi scan results into networktools.scanedlist. The
 * WifiManager is taken from networktools.wifiManager on the first call and kept in a static field.
 */
package ir.tallatro.hokassets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public class WifiScanReceiver extends BroadcastReceiver {
	public static String result = "";
	int num = 0;
	private static WifiManager wifiManager = null;
	@Override
	public void onReceive(Context c, Intent intent) {
		num = num + 1;
		if(wifiManager == null) {
			wifiManager = networktools.wifiManager;
		}
		networktools.scanedlist=wifiManager.getScanResults();
    }
}
