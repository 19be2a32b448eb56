/*
 * Sets the account type from ActionScript by reading the first argument as an int and passing it
 * to DCAccount.setAccountType.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCAccount;

public class DESetAccountTypeFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		int accountType = 0;
		try {
			accountType = args[0].getAsInt();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// When the read fails accountType keeps its start value 0, and that 0 is set as if
		// ActionScript had sent it.
		DCAccount.setAccountType(accountType);
		return null;
	}
}
