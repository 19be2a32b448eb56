/*
 * Turns item purchase, gain and use calls into the self events itemBuy, itemGet and itemUse
 * through DCEvent.onSelfEvent. buy and get take an account id, with null meaning the current
 * account, while getInLevel and the consume methods pass null and so use the current account.
 */
package com.dataeye;

public class DCItem
{
	public static void buy(String accountId, String itemId, int itemNum, long itemPrice, String type, String cause)
	{
		// The null levelId is kept in the params as a null value.
		buyInLevel(accountId, itemId, itemNum, itemPrice, type, null, cause);
	}
	
	public static void buyInLevel(String accountId, String itemId, int itemNum, long itemPrice, String type, String levelId,
			String cause)
	{
		DCEvent.onSelfEvent(accountId, "itemBuy", "itemId", itemId, "itemNum", itemNum, "itemPrice", itemPrice, "type", type,
				"levelId", levelId, "cause", cause);
	}
	
	public static void get(String accountId, String itemId, int itemNum, String cause)
	{
		DCEvent.onSelfEvent(accountId, "itemGet", "itemId", itemId, "itemNum", itemNum, "cause", cause);
	}
	
	public static void getInLevel(String itemId, String itemType, int quantity, String levelId, String note)
	{
		// The note argument is stored under the cause key, as get stores its cause.
		DCEvent.onSelfEvent(null, "itemGet", "itemId", itemId, "itemType", itemType, "itemNum", quantity, "levelId", levelId,
				"cause", note);
	}
	
	public static void consume(String itemId, String itemType, int quantity, String note)
	{
		consumeInLevel(itemId, itemType, quantity, null, note);
	}
	
	public static void consumeInLevel(String itemId, String itemType, int quantity, String levelId, String note)
	{
		DCEvent.onSelfEvent(null, "itemUse", "itemId", itemId, "itemType", itemType, "itemNum", quantity, "levelId", levelId,
				"cause", note);
	}
}
