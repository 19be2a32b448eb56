/*
 * Builds EventRecords for custom and self events and hands each to AgendaStore, under the given
 * account or the current one when that is null. Plain, count and duration events are saved at
 * once. A begin keeps its record in a synchronized map keyed by id and flag until the matching end
 * turns the elapsed time into its duration. Self events from the other classes get a "_DESelf_"
 * prefix, and their key, value arguments become string params.
 */
package com.dataeye;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.dataeye.model.EventRecord;
import com.dataeye.store.AgendaStore;

/** Custom events, and the self events that the other classes record. */
public class DCEvent
{
	/** Begun events by id and flag, until their end. */
	private static final Map<List<String>, EventRecord> begun = new HashMap<List<String>, EventRecord>();
	
	/**
	 * Stamps the current time, which a begun event keeps as its start time.
	 */
	private static EventRecord record(String id, String label, Map<String, String> params, int count, long seconds)
	{
		EventRecord r = new EventRecord();
		r.eventId = id;
		r.label = label;
		r.params = params;
		r.count = count;
		r.duration = seconds;
		r.time = System.currentTimeMillis();
		return r;
	}
	
	private static void save(String accountId, EventRecord r)
	{
		AgendaStore.getInstance().saveEvent(accountId != null ? accountId : DCAccount.currentAccountId(), r);
	}
	
	public static void onEvent(String id)
	{
		// The cast picks the label overload, which a bare null would leave ambiguous with the Map
		// one.
		onEvent(id, (String) null);
	}
	
	public static void onEvent(String id, String label)
	{
		save(null, record(id, label, null, 1, 0));
	}
	
	public static void onEvent(String id, Map<String, String> params)
	{
		save(null, record(id, null, params, 1, 0));
	}
	
	public static void onEventCount(String id, int count)
	{
		save(null, record(id, null, null, count, 0));
	}
	
	public static void onEventDuration(String id, long seconds)
	{
		onEventDuration(id, (String) null, seconds);
	}
	
	public static void onEventDuration(String id, String label, long seconds)
	{
		save(null, record(id, label, null, 1, seconds));
	}
	
	public static void onEventDuration(String id, Map<String, String> params, long seconds)
	{
		save(null, record(id, null, params, 1, seconds));
	}
	
	public static void onEventBegin(String id)
	{
		onEventBegin(id, null, null);
	}
	
	public static void onEventBegin(String id, Map<String, String> params)
	{
		onEventBegin(id, params, null);
	}
	
	public static void onEventBegin(String id, Map<String, String> params, String flag)
	{
		synchronized(begun)
		{
			// A second begin with the same id and flag replaces the first and restarts its clock;
			// Arrays.asList compares by elements, so a null flag is a valid key.
			begun.put(Arrays.asList(id, flag), record(id, null, params, 1, 0));
		}
	}
	
	public static void onEventEnd(String id)
	{
		onEventEnd(id, null);
	}
	
	/** Saves the event begun with this id and flag, with the seconds since; no begin, no event. */
	public static void onEventEnd(String id, String flag)
	{
		EventRecord r;
		synchronized(begun)
		{
			r = begun.remove(Arrays.asList(id, flag));
		}
		if(r != null)
		{
			// Whole seconds, truncated: begun at 1,000 ms and ended at 4,500 ms gives 3.
			r.duration = (System.currentTimeMillis() - r.time) / 1000;
			save(null, r);
		}
	}
	
	/** Held until the first upload after a login. */
	public static void onEventBeforeLogin(String id, Map<String, String> params, long seconds)
	{
		AgendaStore.getInstance().saveBeforeLoginEvent(DCAccount.currentAccountId(), record(id, null, params, 1, seconds));
	}
	
	/** Saves "_DESelf_" + name with the given key, value pairs as params. */
	public static void onSelfEvent(String accountId, String name, Object... keysAndValues)
	{
		Map<String, String> params = new HashMap<String, String>();
		// Arguments must come in pairs with a String at each even index; an odd count throws when
		// the missing value is read.
		for(int i = 0; i < keysAndValues.length; i += 2)
		{
			// Values become strings through Objects.toString and a null stays null, so setLevel
			// with 5 gives params {level=5} under _DESelf_setLevel.
			params.put((String) keysAndValues[i], Objects.toString(keysAndValues[i + 1], null));
		}
		save(accountId, record("_DESelf_" + name, null, params, 1, 0));
	}
}
