/*
 * Sets a coin balance from ActionScript; unlike DELostCoinFunction, the balance is the first
 * argument and the coin type the second.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCCoin;

public class DESetCoinNumFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		long balance = 0;
		String coinType = null;
		try {
			// The double is truncated to a long, so 99.99 becomes 99; if this read fails, coinType
			// is never read and stays null while balance stays 0.
			balance = (long) args[0].getAsDouble();
			coinType = args[1].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		DCCoin.setCoinNum(balance, coinType);
		return null;
	}
}
