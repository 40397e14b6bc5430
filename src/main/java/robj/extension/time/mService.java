/*
 * Keeps a Time receiver registered for the system's once-a-minute ACTION_TIME_TICK while the
 * service runs, and redraws the image on each start command.
 */
package robj.extension.time;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import robj.floating.notifications.Extension;

public class mService extends Service
{	
    BroadcastReceiver time;
    
	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.d("Time/Date", "Service started..");
		
		time = new Time();
	    IntentFilter t = new IntentFilter();
	    t.addAction(Intent.ACTION_TIME_TICK);
	    
	    // Time-tick broadcasts reach only receivers registered in code, so updates continue only
	    // while this service stays alive.
	    registerReceiver(time, t);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		
		// When extension 0 is disabled the service stops itself, and onDestroy then unregisters
		// the receiver.
		if(Extension.isEnabled(this, 0))
			Time.showTime(mService.this);
		else
			stopSelf();
		
		return START_STICKY;
	}	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(time);
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{		
		return null;
	}
}
