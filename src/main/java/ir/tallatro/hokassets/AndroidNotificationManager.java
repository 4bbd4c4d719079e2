/*
 * Schedules local notifications with AlarmManager and posts them when the alarm's broadcast comes
 * back to this receiver. The static methods pack the title, message, icon names, vibrate and sound
 * flags and an action string into an Intent aimed at this class, then wrap it in a broadcast
 * PendingIntent whose request code is the notification id. When the alarm fires, onReceive reads
 * those extras, builds the notification and posts it under the same id. Because the id is the
 * request code, scheduling again with an id updates the extras and replaces the earlier alarm for
 * that id.
 */
package ir.tallatro.hokassets;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.unity3d.player.UnityPlayer;

public class AndroidNotificationManager extends BroadcastReceiver
{
	/**
	 * delay is in milliseconds from now, and RTC_WAKEUP wakes the device when it is due. Any
	 * exception thrown inside the try is dropped, so the caller gets no sign of failure.
	 */
	public static void CreateNotification(int nid, long delay, String title, String message, String smalliconname,  String bigiconname, int vibrate, int sound, String action)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		AlarmManager alarmManager = (AlarmManager)mainActivity.getSystemService(Context.ALARM_SERVICE);

        try
		{
		    Intent notificationIntent = new Intent(mainActivity, AndroidNotificationManager.class);
		    notificationIntent.putExtra("id", nid);
		    notificationIntent.putExtra("title", title);
		    notificationIntent.putExtra("message", message);
		    notificationIntent.putExtra("smallicon", smalliconname);
		    notificationIntent.putExtra("bigicon", bigiconname);
		    // Only 1 turns a flag on, so passing 2 or -1 gives false.
		    notificationIntent.putExtra("vibrate", vibrate==1);
		    notificationIntent.putExtra("sound", sound==1);
		    notificationIntent.putExtra("action", action);
            // From API 19 setExact fires at the given time; plain set there may be batched and
            // delivered late.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay,
                        PendingIntent.getBroadcast(mainActivity, nid, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
            else{
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay,
                        PendingIntent.getBroadcast(mainActivity, nid, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            }


		} catch (Exception ex)
		{
		}
    }

	/**
	 * Fires first at delay milliseconds from now, then again every interval milliseconds, until
	 * the alarm is cancelled with the same id.
	 */
	public static void CreateRepeatingNotification(int nid, long delay, long interval, String title, String message, String smalliconname,  String bigiconname, int vibrate, int sound, String action)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		AlarmManager alarmManager = (AlarmManager)mainActivity.getSystemService(Context.ALARM_SERVICE);		
		
        try 
		{

		    Intent notificationIntent = new Intent(mainActivity, AndroidNotificationManager.class);
		    notificationIntent.putExtra("id", nid);
		    notificationIntent.putExtra("title", title);
		    notificationIntent.putExtra("message", message);
		    notificationIntent.putExtra("smallicon", smalliconname);
		    notificationIntent.putExtra("bigicon", bigiconname);
		    notificationIntent.putExtra("vibrate", vibrate==1);
		    notificationIntent.putExtra("sound", sound==1);
		    notificationIntent.putExtra("action", action);

		    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, interval,
			PendingIntent.getBroadcast(mainActivity, nid, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		} catch (Exception ex)
		{
		}
    }
	
	public static void CancelNotification(int nid)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		AlarmManager alarmManager = (AlarmManager)mainActivity.getSystemService(Context.ALARM_SERVICE);

        // Extras take no part in PendingIntent matching, so a bare Intent for this class with the
        // same id finds the scheduled alarm. Only the alarm is cancelled; a notification already
        // on screen stays.
        alarmManager.cancel(PendingIntent.getBroadcast(mainActivity, nid, new Intent(mainActivity, AndroidNotificationManager.class), 0));
    }
   
	@Override
	public void onReceive(Context context, Intent intent)
	{
		
		Bundle extras = intent.getExtras();
		// An intent with no extras posts nothing.
		if(extras==null)
		  return;

		int nid = intent.getIntExtra("id", 0);

        String smalliconname = intent.getStringExtra("smallicon");
        String bigiconname = intent.getStringExtra("bigicon");
        boolean vibrate = intent.getBooleanExtra("vibrate", false);
        boolean sound = intent.getBooleanExtra("sound", false);
        Resources res=context.getResources();

        Class objectClass=null;
        try
        {
            // The activity that a tap opens is looked up by name at run time.
            objectClass = Class.forName("ir.tallatro.hokassets.notificationreceiver");
        }
        catch (ClassNotFoundException e)
        {
        }

        Intent mIntent=new Intent(context, objectClass);

        // Hands the scheduled action string on to the activity that a tap opens.
        mIntent.putExtra("action", extras.getString("action"));

        // The nid is the request code, so each notification still shown keeps its own action.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, nid, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        // Auto-cancel removes the notification once it is tapped.
        builder.setContentIntent(mPendingIntent).setContentTitle(extras.getString("title")).setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentText(extras.getString("message"));

		// Icon names are resolved as drawable resources of the app's own package, and a null or
		// empty name is skipped.
		if (smalliconname != null && smalliconname.length()>0)
		{
			builder.setSmallIcon(res.getIdentifier(smalliconname, "drawable", context.getPackageName()));
		}

		if (bigiconname != null && bigiconname.length()>0)
		{
			builder.setLargeIcon(BitmapFactory.decodeResource(res, res.getIdentifier(bigiconname, "drawable", context.getPackageName())));
		}

		if (vibrate)
		{	long[] pattern = {1000, 1000};
			builder.setVibrate(pattern);
		}
		
		if (sound)
			builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		
		
		// Posting under nid replaces any notification still shown with that id.
		Notification notification = builder.build();

		
	   ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(nid,notification);
       
	}
}
