package com.dataeye;

import com.dataeye.store.ConfigManager;

/** The online config parameters; each getter gives the default for a missing or unparsable value. */
public class DCConfigParams
{
	/**
	 * volatile, as update may run on a different thread from the one that sets it.
	 */
	private static volatile ConfigParamsUpdateListener listener;
	
	public static void setConfigParamsUpdateListener(ConfigParamsUpdateListener l)
	{
		listener = l;
	}
	
	/** Starts a refresh that calls the listener registered now when it is done. */
	public static void update()
	{
		// The listener is read now; setting another afterwards does not change this refresh.
		ConfigManager.start(false, listener);
	}
	
	public static String getParameterString(String key, String defaultValue)
	{
		String value = ConfigManager.getParams().get(key);
		return value == null ? defaultValue : value;
	}
	
	public static int getParameterInt(String key, int defaultValue)
	{
		try
		{
			// A missing key reaches parseInt as null, which throws NumberFormatException, so it
			// too gives the default.
			return Integer.parseInt(getParameterString(key, null));
		}
		catch(NumberFormatException e)
		{
			return defaultValue;
		}
	}
	
	public static boolean getParameterBoolean(String key, boolean defaultValue)
	{
		String value = getParameterString(key, null);
		// Case is ignored: "TRUE" gives true, "yes" or "1" give the default.
		if("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value))
		{
			return Boolean.parseBoolean(value);
		}
		return defaultValue;
	}
}
