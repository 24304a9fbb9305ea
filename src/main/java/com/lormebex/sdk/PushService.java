/*
 * Sticky background service that polls for push items on a single-thread scheduler. onCreate
 * schedules PushTimerTask once after pushInterval, which starts at five minutes. That task
 * schedules itself again on each run and reads pushInterval and notificationManager from this
 * service. onDestroy stops the scheduler and its pending task.
 */
package com.lormebex.sdk;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PushService extends Service  {

	private Timer timer = new Timer();
	ScheduledExecutorService executor = Executors
			.newSingleThreadScheduledExecutor();
	long pushInterval = 5 * 60 * 1000;

	TimerTask pollTask = new PushTimerTask(this);
	NotificationManager notificationManager;




	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		executor.schedule(pollTask, this.pushInterval, TimeUnit.MILLISECONDS);	
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		executor.shutdownNow();
		timer.cancel();
		super.onDestroy();
	}


}
