/*
 * Bridges an ActionScript call into DCAccount.removeTag, taking the tag from the first argument
 * and the account id from the second.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCAccount;

public class DERemoveTagFunction implements FREFunction {
	
	public DERemoveTagFunction() {}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String tag = null;
		String accountId = null;
		
		// The tag is read before the account id; if a read throws, its stack trace is printed and
		// that field and any later one stay null.
		try{
			tag = args[0].getAsString();
			accountId =  args[1].getAsString();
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
		
		DCAccount.removeTag(tag, accountId);
		// Returning null gives the ActionScript caller no result value.
		return null;
	}
}
