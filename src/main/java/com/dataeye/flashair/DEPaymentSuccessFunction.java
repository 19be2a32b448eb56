/*
 * Bridges an ActionScript call into DCVirtualCurrency.paymentSuccess, reading order id, currency
 * type, currency amount, product and note from five positional arguments in that order.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCVirtualCurrency;

public class DEPaymentSuccessFunction implements FREFunction {
	
	public DEPaymentSuccessFunction() {}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String orderId = null;
		String currencyType = null;
		double currencyAmount = 0;
		String product = null;
		String note =  null;
		
		// Reads stop at the first one that throws: its stack trace is printed, and that field and
		// every later one keep their initial null or 0 when paymentSuccess is called.
		try{
			orderId = args[0].getAsString();
			currencyType = args[1].getAsString();
			// The amount stays a double, so a fractional price such as 6.5 is passed through
			// without rounding.
			currencyAmount = args[2].getAsDouble();
			product = args[3].getAsString();
			note = args[4].getAsString();
		}
		catch (IllegalStateException e1){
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
		
		DCVirtualCurrency.paymentSuccess(orderId, currencyType, currencyAmount, product, note);
		// Returning null gives the ActionScript caller no result value.
		return null;
	}
}
