package com.dataeye.model;

import java.io.IOException;

import com.dataeye.codec.ByteStream;
import com.dataeye.codec.Payload;

/** One foreground session: its start in milliseconds and its length in seconds. */
public class OssRecord implements Payload
{
	public long start;
	public long seconds;
	
	@Override
	public byte[] toBytes()
	{
		// Written as start and then seconds, both longs, and read must follow the same order.
		return new ByteStream().writeLong(start).writeLong(seconds).toBytes();
	}
	
	@Override
	public void read(ByteStream s) throws IOException
	{
		start = s.readLong();
		seconds = s.readLong();
	}
}
