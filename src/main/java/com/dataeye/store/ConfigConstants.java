package com.dataeye.store;

/** The app that initConfig and setVersion name. */
public class ConfigConstants
{
	public static String appId;
	public static String channelId;
	public static String appVersion;
}
