/*
 * Bridges an ActionScript call into DCItem.consumeInLevel, taking item id, item type, quantity,
 * level id and note from five positional arguments in that order.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCItem;

public class DEItemUseInLevelFunction implements FREFunction {
	
	public DEItemUseInLevelFunction() {}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String itemId = null;
		String itemType = null;
		int quantity = 0;
		String levelId = null;
		String note =  null;
		
		// Reads stop at the first one that throws: its stack trace is printed, and that field and
		// every later one keep their initial null or 0 when consumeInLevel runs below.
		try{
			itemId = args[0].getAsString();
			itemType = args[1].getAsString();
			quantity = args[2].getAsInt();
			levelId = args[3].getAsString();
			note = args[4].getAsString();
		}
		catch (IllegalStateException e1) {
			e1.printStackTrace();
		}
		catch (FRETypeMismatchException e2) {
			e2.printStackTrace();
		}
		catch (FREInvalidObjectException e3) {
			e3.printStackTrace();
		}
		catch (FREWrongThreadException e4) {
			e4.printStackTrace();
		}
		
		DCItem.consumeInLevel(itemId, itemType, quantity, levelId, note);
		// Returning null gives the ActionScript caller no result value.
		return null;
	}
}
