/*
 * Holds the app id, channel id and app version that UploadTask copies into each batch.
 */
package com.dataeye.store;

public class ConfigConstants
{
	public static String appId;
	public static String channelId;
	public static String appVersion;
}
