/*
 * Forwards an ActionScript call to DCItem.get with account id, item id, count and cause in that
 * argument order, then returns null.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCItem;

public class DEItemGetFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String accountId = null;
		String itemId = null;
		int itemNum = 0;
		String cause = null;
		try {
			accountId = args[0].getAsString();
			itemId = args[1].getAsString();
			itemNum = args[2].getAsInt();
			cause = args[3].getAsString();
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
		DCItem.get(accountId, itemId, itemNum, cause);
		return null;
	}

}
