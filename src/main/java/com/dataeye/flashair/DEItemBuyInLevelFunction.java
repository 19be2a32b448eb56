/*
 * Forwards an ActionScript call to DCItem.buyInLevel with account id, item id, count, price, type,
 * level and cause in that argument order, then returns null.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCItem;

public class DEItemBuyInLevelFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String accountId = null;
		String itemId = null;
		int itemNum = 0;
		long itemPrice = 0;
		String type = null;
		String level = null;
		String cause = null;
		try {
			accountId = args[0].getAsString();
			itemId = args[1].getAsString();
			itemNum = args[2].getAsInt();
			// The price arrives as a double and is truncated toward zero, so 9.99 becomes 9.
			itemPrice = (long) args[3].getAsDouble();
			type = args[4].getAsString();
			level = args[5].getAsString();
			cause = args[6].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		// Runs even if a read above threw, with null or 0 for every field not yet read.
		DCItem.buyInLevel(accountId, itemId, itemNum, itemPrice, type, level, cause);
		return null;
	}

}
