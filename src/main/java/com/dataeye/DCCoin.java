/*
 * Turns coin balance, gain and loss calls into self events through DCEvent.onSelfEvent. Gains are
 * filed under the given account id, or under the current one when it is null; balance and loss
 * calls pass null and so use the current account.
 */
package com.dataeye;

public class DCCoin
{
	public static void setCoinNum(long balance, String coinType)
	{
		DCEvent.onSelfEvent(null, "setCoinNum", "balance", balance, "coinType", coinType);
	}
	
	public static void gain(String accountId, long amount, long balance, String reason)
	{
		// gain and gainInLevel share the coinGain name and differ only by the levelId param.
		DCEvent.onSelfEvent(accountId, "coinGain", "amount", amount, "balance", balance, "reason", reason);
	}
	
	public static void gainInLevel(String accountId, String levelId, long amount, long balance, String reason)
	{
		DCEvent.onSelfEvent(accountId, "coinGain", "levelId", levelId, "amount", amount, "balance", balance, "reason", reason);
	}
	
	public static void lost(String coinType, long balance, long amount, String note)
	{
		// The argument order here is balance then amount, the reverse of gain.
		DCEvent.onSelfEvent(null, "coinLost", "coinType", coinType, "balance", balance, "amount", amount, "note", note);
	}
	
	public static void lostInLevel(String levelId, String coinType, long balance, long amount, String note)
	{
		DCEvent.onSelfEvent(null, "coinLost", "levelId", levelId, "coinType", coinType, "balance", balance, "amount", amount,
				"note", note);
	}
}
