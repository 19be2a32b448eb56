/*
 * Keeps the logged-in account id in a volatile static field and turns each account call into a
 * self event through DCEvent.onSelfEvent. Calls given a null account id are filed under
 * currentAccountId, which falls back to AgentSettings.DEFAULT_ACCOUNT_ID while no one is logged
 * in.
 */
package com.dataeye;

import com.dataeye.store.AgentSettings;

/** The logged-in account; each call records a self event. */
public class DCAccount
{
	private static volatile String accountId;
	
	public static void login(String id)
	{
		login(id, null);
	}
	
	public static void login(String id, String gameServer)
	{
		// Set before the event is recorded, so later calls with a null account id already go to
		// this account.
		accountId = id;
		DCEvent.onSelfEvent(id, "login", "accountId", id, "gameServer", gameServer);
	}
	
	public static void logout()
	{
		// Recorded before the id is cleared, so the logout event is filed under the account that
		// is leaving.
		DCEvent.onSelfEvent(null, "logout", "accountId", accountId);
		accountId = null;
	}
	
	/** Null when no account is logged in. */
	public static String getAccountId()
	{
		return accountId;
	}
	
	static String currentAccountId()
	{
		// Read once into a local so the null check and the return see the same value even if
		// another thread logs in or out between them.
		String id = accountId;
		return id == null ? AgentSettings.DEFAULT_ACCOUNT_ID : id;
	}
	
	public static void setAccountType(int type)
	{
		DCEvent.onSelfEvent(null, "setAccountType", "accountType", type);
	}
	
	public static void setLevel(int level)
	{
		DCEvent.onSelfEvent(null, "setLevel", "level", level);
	}
	
	public static void setAge(int age)
	{
		DCEvent.onSelfEvent(null, "setAge", "age", age);
	}
	
	public static void setGender(int gender)
	{
		DCEvent.onSelfEvent(null, "setGender", "gender", gender);
	}
	
	public static void setGameServer(String gameServer)
	{
		DCEvent.onSelfEvent(null, "setGameServer", "gameServer", gameServer);
	}
	
	/** Null for accountId means the current account. */
	public static void addTag(String tag, String accountId)
	{
		DCEvent.onSelfEvent(accountId, "addTag", "tag", tag);
	}
	
	public static void removeTag(String tag, String accountId)
	{
		DCEvent.onSelfEvent(accountId, "removeTag", "tag", tag);
	}
}
