/*
 * Stores one reported error, with its title, its text and a long time stamp, and serializes them
 * in that order, which read repeats.
 */
package com.dataeye.model;

import java.io.IOException;

import com.dataeye.codec.ByteStream;
import com.dataeye.codec.Payload;

public class ErrorRecord implements Payload
{
	public String title;
	public String error;
	public long   time;
	
	@Override
	public byte[] toBytes()
	{
		return new ByteStream().writeString(title).writeString(error).writeLong(time).toBytes();
	}
	
	@Override
	public void read(ByteStream s) throws IOException
	{
		title = s.readString();
		error = s.readString();
		time = s.readLong();
	}
}
