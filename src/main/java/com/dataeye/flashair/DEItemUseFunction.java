/*
 * Bridges an ActionScript call into DCItem.consume, taking item id, item type, quantity and note
 * from four positional arguments in that order.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCItem;

public class DEItemUseFunction implements FREFunction {
	
	public DEItemUseFunction() {}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String itemId = null;
		String itemType = null;
		int quantity = 0;
		String note =  null;
		
		// Reads stop at the first one that throws: its stack trace is printed, and that field and
		// every later one keep their initial null or 0 when DCItem.consume is called.
		try{
			itemId = args[0].getAsString();
			itemType = args[1].getAsString();
			quantity = args[2].getAsInt();
			note = args[3].getAsString();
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
		
		DCItem.consume(itemId, itemType, quantity, note);
		// Returning null gives the ActionScript caller no result value.
		return null;
	}
}
