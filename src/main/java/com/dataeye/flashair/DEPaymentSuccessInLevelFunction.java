/*
 * Bridges an ActionScript call into DCVirtualCurrency.paymentSuccessInLevel, reading order id,
 * currency type, amount, product, level id and note from six positional arguments in that order.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCVirtualCurrency;

public class DEPaymentSuccessInLevelFunction implements FREFunction {
	
	public DEPaymentSuccessInLevelFunction() {}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String orderId = null;
		String currencyType = null;
		double currencyAmount = 0;
		String product = null;
		String levelId = null;
		String note =  null;
		
		// Reads stop at the first one that throws: its stack trace is printed, and that field and
		// every later one keep their initial null or 0 when the call below runs.
		try{
			orderId = args[0].getAsString();
			currencyType = args[1].getAsString();
			// The amount stays a double, so a value such as 6.5 reaches the call unrounded.
			currencyAmount = args[2].getAsDouble();
			product = args[3].getAsString();
			levelId = args[4].getAsString();
			note = args[5].getAsString();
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
		
		// The level id is passed after the product, in the same relative order as it was read.
		DCVirtualCurrency
				.paymentSuccessInLevel(orderId, currencyType, currencyAmount, product, levelId, note);
		
		// Returning null gives the ActionScript caller no result value.
		return null;
	}
}
