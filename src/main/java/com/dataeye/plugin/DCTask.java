/*
 * Sends task begin, complete and fail as self events through DCEvent.onSelfEvent, with the task
 * id, an int task type and the failure reason as key and value pairs.
 */
package com.dataeye.plugin;

import com.dataeye.DCEvent;

public class DCTask
{
	public static void begin(String taskId, int taskType)
	{
		DCEvent.onSelfEvent(null, "taskBegin", "taskId", taskId, "taskType", taskType);
	}
	
	public static void complete(String taskId)
	{
		DCEvent.onSelfEvent(null, "taskComplete", "taskId", taskId);
	}
	
	public static void fail(String taskId, String reason)
	{
		DCEvent.onSelfEvent(null, "taskFail", "taskId", taskId, "reason", reason);
	}
}
