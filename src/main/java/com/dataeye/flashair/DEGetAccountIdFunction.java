/*
 * Returns DCAccount's current account id to ActionScript as a string object; if creating the
 * FREObject throws FREWrongThreadException, the trace is printed and null is returned.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCAccount;

public class DEGetAccountIdFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String accountId = DCAccount.getAccountId();
		FREObject retAccountId = null;
		try {
			retAccountId = FREObject.newObject(accountId);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return retAccountId;
	}

}
