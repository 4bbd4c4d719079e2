package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Plain stand-in for the Unity engine's UnityPlayer, which no registry serves. It holds the
 * activity the game runs in and logs, under tag "Unity", each message that the game would receive.
 */
public class UnityPlayer {
	public static Activity currentActivity;

	/**
	 * Unlike Unity, which delivers the message to the named GameObject's method, this stub only
	 * logs gameObject.method(message) under tag "Unity".
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
