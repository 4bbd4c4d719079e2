package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain stand-in for the Unity engine's player activity: it renders nothing and, as the engine
 * does, makes itself UnityPlayer.currentActivity when it is created.
 */
public class UnityPlayerActivity extends Activity {
	/**
	 * Unlike Unity's activity, which creates a UnityPlayer view and starts the engine here, this
	 * stub only sets UnityPlayer.currentActivity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
