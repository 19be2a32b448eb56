/*
 * Reads an account id, an amount, a balance and a reason from the AIR arguments and records a coin
 * gain through DCCoin.gain, returning null.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCCoin;

public class DEGainCoinFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String accountId = null;
		long amount = 0;
		long balance = 0;
		String reason = null;
		try {
			accountId = args[0].getAsString();
			// AIR numbers are read as doubles, and the cast drops the fraction toward zero, so
			// 12.9 gives 12 and -3.7 gives -3.
			amount = (long) args[1].getAsDouble();
			balance = (long) args[2].getAsDouble();
			reason = args[3].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// After a failed read, the values not yet read go in as null or 0.
		DCCoin.gain(accountId, amount, balance, reason);
		return null;
	}
}
