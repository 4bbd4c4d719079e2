/*
 * Unity activity that forwards the "action" string extra of its launch intent and of later intents
 * to HandleNotification on the NotificationManager object in Unity.
 */
package ir.tallatro.hokassets;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class notificationreceiver extends UnityPlayerActivity{
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are taken from the current Unity activity's intent, which is expected to be this
        // activity when launched from a notification.
        Bundle bundle = UnityPlayer.currentActivity.getIntent().getExtras();
        if (bundle != null)
        {


            String str = bundle.getString("action");
            if (str != null)
            {
                processNotification(str);
            }
        }
    }

    protected void onNewIntent (Intent intent)
    {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null)
        {
            String str = bundle.getString("action");
            if (str != null)
            {
                processNotification(str);
            }
        }
    }

    private void processNotification(String notificationData)
    {
        UnityPlayer.UnitySendMessage("NotificationManager","HandleNotification",notificationData);
    }
}
