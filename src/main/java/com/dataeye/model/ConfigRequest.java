/*
 * Holds a config request's fields and turns them into bytes and back through ByteStream, with six
 * strings and one int platform value kept in one fixed order.
 */
package com.dataeye.model;

import java.io.IOException;

import com.dataeye.codec.ByteStream;
import com.dataeye.codec.Payload;

public class ConfigRequest implements Payload
{
	public String appId;
	public String channelId;
	public String deviceId;
	public String sdkVersion;
	public String appVersion;
	public int    platform;
	public String etag;
	
	@Override
	public byte[] toBytes()
	{
		return new ByteStream().writeString(appId).writeString(channelId).writeString(deviceId).writeString(sdkVersion)
				.writeString(appVersion).writeInt(platform).writeString(etag).toBytes();
	}
	
	/**
	 * read must take the fields in exactly the order toBytes writes them; moving one field in only
	 * one method shifts every later value.
	 */
	@Override
	public void read(ByteStream s) throws IOException
	{
		appId = s.readString();
		channelId = s.readString();
		deviceId = s.readString();
		sdkVersion = s.readString();
		appVersion = s.readString();
		platform = s.readInt();
		etag = s.readString();
	}
}
