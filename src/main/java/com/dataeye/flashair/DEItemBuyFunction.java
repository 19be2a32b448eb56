/*
 * Forwards an ActionScript call to DCItem.buy with account id, item id, count, price, type and
 * cause in that argument order, then returns null.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCItem;

public class DEItemBuyFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String accountId = null;
		String itemId = null;
		int itemNum = 0;
		long itemPrice = 0;
		String type = null;
		String cause = null;
		try {
			accountId = args[0].getAsString();
			itemId = args[1].getAsString();
			// The count is read with getAsInt, while the price below goes through a double and is
			// truncated, so 9.99 becomes 9.
			itemNum = args[2].getAsInt();
			itemPrice = (long) args[3].getAsDouble();
			type = args[4].getAsString();
			cause = args[5].getAsString();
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
		DCItem.buy(accountId, itemId, itemNum, itemPrice, type, cause);
		return null;
	}

}
