/*
 * Starts the library, tracks foreground time and drives uploads. initConfig sets the shared app,
 * channel and device ids, readies AgendaStore and creates the one scheduler thread on which
 * UploadTask runs at a fixed interval. onResume and onPause bracket a session whose length is
 * saved for the current account. onKillProcessOrExit does a last upload on the caller's thread and
 * then shuts the scheduler down.
 */
package com.dataeye;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.dataeye.model.ErrorRecord;
import com.dataeye.model.OssRecord;
import com.dataeye.store.AgendaStore;
import com.dataeye.store.AgentSettings;
import com.dataeye.store.ConfigConstants;
import com.dataeye.store.ConfigManager;
import com.dataeye.store.RequestAttrs;
import com.dataeye.store.UploadTask;

/** Start, lifecycle and settings of the library; uploads run on one scheduler thread. */
public class DCAgent
{
	/**
	 * Created by initConfig and set back to null on exit; setUploadInterval schedules uploads only
	 * while it exists.
	 */
	private static ScheduledExecutorService scheduler;
	private static ScheduledFuture<?>       periodic;
	/**
	 * Time of the last onResume in milliseconds, or 0 while no session is open.
	 */
	private static volatile long            resumedAt;
	
	public static synchronized void initConfig(Context context, String appId, String channelId)
	{
		ConfigConstants.appId = appId;
		ConfigConstants.channelId = channelId;
		RequestAttrs.deviceId = getUID(context);
		AgendaStore.init(context.getApplicationContext(), appId);
		if(scheduler == null)
		{
			scheduler = Executors.newSingleThreadScheduledExecutor();
		}
		// Comes after the scheduler exists, so the periodic upload is actually scheduled; called
		// earlier, it would only store the value.
		setUploadInterval(AgentSettings.uploadInterval);
		ConfigManager.start(true, null);
	}
	
	/** A random UUID, kept so that every call gives the same one. */
	public static synchronized String getUID(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("dataeye", Context.MODE_PRIVATE);
		String uid = prefs.getString("uid", null);
		if(uid == null)
		{
			uid = UUID.randomUUID().toString();
			prefs.edit().putString("uid", uid).apply();
		}
		return uid;
	}
	
	public static void onResume(Context context)
	{
		resumedAt = System.currentTimeMillis();
	}
	
	/** Saves the foreground session since onResume. */
	public static void onPause(Context context)
	{
		if(resumedAt == 0)
		{
			return;
		}
		OssRecord r = new OssRecord();
		r.start = resumedAt;
		// Whole seconds, truncated: a session of 90,500 ms is saved as 90.
		r.seconds = (System.currentTimeMillis() - resumedAt) / 1000;
		// Cleared so that a second onPause without a new onResume saves nothing.
		resumedAt = 0;
		AgendaStore.getInstance().saveOss(DCAccount.currentAccountId(), r);
	}
	
	/** Uploads at once on the caller's thread and stops the schedule. */
	public static synchronized void onKillProcessOrExit()
	{
		new UploadTask().run();
		if(scheduler != null)
		{
			scheduler.shutdown();
			scheduler = null;
		}
	}
	
	public static synchronized void setUploadInterval(int seconds)
	{
		AgentSettings.uploadInterval = seconds;
		if(scheduler != null)
		{
			if(periodic != null)
			{
				// cancel(false) lets an upload that is already running finish before the old
				// schedule stops.
				periodic.cancel(false);
			}
			// The first upload comes after one interval, then one every interval: 30 gives runs at
			// 30 s, 60 s, 90 s; scheduleAtFixedRate rejects a period of 0 or less.
			periodic = scheduler.scheduleAtFixedRate(new UploadTask(), seconds, seconds, TimeUnit.SECONDS);
		}
	}
	
	public static void setDebugMode(boolean debug)
	{
		AgentSettings.debug = debug;
	}
	
	public static void setReportMode(int mode)
	{
		AgentSettings.accountMode = mode;
	}
	
	public static void setVersion(String version)
	{
		ConfigConstants.appVersion = version;
	}
	
	public static void reportError(String title, String error)
	{
		ErrorRecord r = new ErrorRecord();
		r.title = title;
		r.error = error;
		r.time = System.currentTimeMillis();
		AgendaStore.getInstance().saveErrorReport(DCAccount.currentAccountId(), r);
	}
	
	public static synchronized void uploadNow()
	{
		// Requires initConfig to have run and no exit since, because it queues the upload on the
		// scheduler thread.
		scheduler.execute(new UploadTask());
	}
}
