package com.dataeye.store;

public class AgentSettings
{
	/**
	 * The account id used for a batch and its rows when no account is logged in.
	 */
	public static final String DEFAULT_ACCOUNT_ID = "_DESelf_DEFAULT_ACCOUNTID";
	/** 2 makes uploads take the rows kept under the default account too. */
	public static int          accountMode        = 1;
	public static int          uploadInterval     = 60;
	public static boolean      debug;
}
