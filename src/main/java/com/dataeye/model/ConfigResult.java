/*
 * Carries a config result, an etag string and a string-to-string parameter map, written and read
 * back in that order through ByteStream.
 */
package com.dataeye.model;

import java.io.IOException;
import java.util.Map;

import com.dataeye.codec.ByteStream;
import com.dataeye.codec.Payload;

public class ConfigResult implements Payload
{
	public String              etag;
	public Map<String, String> params;
	
	@Override
	public byte[] toBytes()
	{
		return new ByteStream().writeString(etag).writeMap(params).toBytes();
	}
	
	@Override
	public void read(ByteStream s) throws IOException
	{
		etag = s.readString();
		params = s.readMap();
	}
}
