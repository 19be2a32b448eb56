/*
 * Turns card game plays, losses and gains into the self events cardsPlay, cardsLost and cardsGain,
 * each sent to DCEvent.onSelfEvent with a null first argument.
 */
package com.dataeye.plugin;

import com.dataeye.DCEvent;

public class DCCardsGame
{
	public static void play(String itemId, String itemType, String itemName, long stake, long win, long balance)
	{
		// Keys and values alternate and must stay paired; for example, a stake of 100 and a win of
		// 250 are sent as "stake", 100, "win", 250.
		DCEvent.onSelfEvent(null, "cardsPlay", "itemId", itemId, "itemType", itemType, "itemName", itemName, "stake", stake,
				"win", win, "balance", balance);
	}
	
	public static void lost(String itemId, String itemType, String itemName, long amount, long balance)
	{
		DCEvent.onSelfEvent(null, "cardsLost", "itemId", itemId, "itemType", itemType, "itemName", itemName, "amount", amount,
				"balance", balance);
	}
	
	public static void gain(String itemId, String itemType, String itemName, long amount, long balance)
	{
		DCEvent.onSelfEvent(null, "cardsGain", "itemId", itemId, "itemType", itemType, "itemName", itemName, "amount", amount,
				"balance", balance);
	}
}
