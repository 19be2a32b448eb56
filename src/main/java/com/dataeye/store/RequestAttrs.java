package com.dataeye.store;

public class RequestAttrs
{
	/** The UID, set by DCAgent.initConfig. */
	public static String deviceId;
	
	public static String getDeviceId()
	{
		return deviceId;
	}
	
	public static String getSdkVersion()
	{
		// Always 1.0, whatever the device or settings.
		return "1.0";
	}
}
