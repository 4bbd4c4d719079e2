/*
 * Checks for and requests a single runtime permission on behalf of the Unity activity. Below API
 * 23 hasPermission always returns true and requestPermission does nothing. From API 23 on, a
 * permission that is missing is requested with request code 0.
 */
package ir.tallatro.hokassets;

import android.content.pm.PackageManager;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

public class PermissionManager {
	public static void requestPermission(String permission){
		if(!hasPermission(permission)){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				UnityPlayer.currentActivity.requestPermissions(new String[]{permission},0);
			}
		}
	}

	public static boolean hasPermission(String permission){
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
			return true;
		}
		if (UnityPlayer.currentActivity.getApplicationContext().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		return true;
	}
}
