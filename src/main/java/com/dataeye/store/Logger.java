/*
 * Writes a debug-level Android log line tagged DataEye only while AgentSettings.debug is true.
 */
package com.dataeye.store;

import android.util.Log;

public class Logger
{
	public static void log(String message)
	{
		if(AgentSettings.debug)
		{
			Log.d("DataEye", message);
		}
	}
}
