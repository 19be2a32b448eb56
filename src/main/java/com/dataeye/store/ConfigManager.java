/*
 * Keeps the latest config etag and parameter map in static volatile fields, replaced together by
 * applyResult and read through the getters, while start runs a refresh on a new thread each time
 * it is called.
 */
package com.dataeye.store;

import java.util.HashMap;
import java.util.Map;

import com.dataeye.ConfigParamsUpdateListener;
import com.dataeye.model.ConfigResult;

public class ConfigManager
{
	public interface UpdateCallback
	{
		void onConfigUpdated();
	}
	
	public static volatile UpdateCallback      updateCallback;
	private static volatile String             etag;
	private static volatile Map<String, String> params = new HashMap<String, String>();
	
	public static String getEtag()
	{
		return etag;
	}
	
	public static Map<String, String> getParams()
	{
		// Callers get the stored map itself, not a copy.
		return params;
	}
	
	public static void applyResult(ConfigResult result)
	{
		// The field starts as an empty map and is never set to null here, so getParams never
		// returns null; params is written before etag.
		params = result.params == null ? new HashMap<String, String>() : result.params;
		etag = result.etag;
	}
	
	/** Refreshes on a thread of its own; the listener is called when done unless silent. */
	public static void start(boolean silent, ConfigParamsUpdateListener listener)
	{
		new Thread(new ConfigUpdateTask(silent, listener)).start();
	}
}
