/*
 * Serializes one event as id, label, count, duration, time and parameter map through ByteStream,
 * and reads them back in the same sequence.
 */
package com.dataeye.model;

import java.io.IOException;
import java.util.Map;

import com.dataeye.codec.ByteStream;
import com.dataeye.codec.Payload;

/** A custom or self event; duration is in seconds, time in milliseconds. */
public class EventRecord implements Payload
{
	public String              eventId;
	public String              label;
	public int                 count;
	public long                duration;
	public long                time;
	public Map<String, String> params;
	
	@Override
	public byte[] toBytes()
	{
		return new ByteStream().writeString(eventId).writeString(label).writeInt(count)
				.writeLong(duration).writeLong(time).writeMap(params).toBytes();
	}
	
	/**
	 * Values are taken back by position, so this order must match toBytes exactly; swapping the
	 * two readLong calls would exchange duration and time.
	 */
	@Override
	public void read(ByteStream s) throws IOException
	{
		eventId = s.readString();
		label = s.readString();
		count = s.readInt();
		duration = s.readLong();
		time = s.readLong();
		params = s.readMap();
	}
}
