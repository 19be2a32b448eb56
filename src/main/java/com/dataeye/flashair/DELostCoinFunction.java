/*
 * Reports coins lost from ActionScript: coin type, balance, amount and note are read in that
 * argument order and passed to DCCoin.lost.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCCoin;

public class DELostCoinFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String coinType = null;
		long balance = 0;
		long amount = 0;
		String note = null;
		try {
			coinType = args[0].getAsString();
			// ActionScript numbers arrive as doubles and the cast truncates toward zero, so 12.9
			// becomes 12 and -3.7 becomes -3.
			balance = (long) args[1].getAsDouble();
			amount = (long) args[2].getAsDouble();
			note = args[3].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// A read that fails partway leaves every later value at its start value, 0 or null.
		DCCoin.lost(coinType, balance, amount, note);
		return null;
	}
}
