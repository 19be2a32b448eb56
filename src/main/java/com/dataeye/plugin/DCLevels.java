/*
 * Sends level begin, complete and fail as self events through DCEvent.onSelfEvent, with the level
 * id and, on failure, the reason as key and value pairs.
 */
package com.dataeye.plugin;

import com.dataeye.DCEvent;

public class DCLevels
{
	public static void begin(String levelId)
	{
		DCEvent.onSelfEvent(null, "levelBegin", "levelId", levelId);
	}
	
	public static void complete(String levelId)
	{
		DCEvent.onSelfEvent(null, "levelComplete", "levelId", levelId);
	}
	
	public static void fail(String levelId, String reason)
	{
		DCEvent.onSelfEvent(null, "levelFail", "levelId", levelId, "reason", reason);
	}
}
