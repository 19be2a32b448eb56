/*
 * Forwards an ActionScript call to DCCoin.gainInLevel with account id, level, amount, balance and
 * reason taken from the arguments in that order, then returns null.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCCoin;

public class DEGainCoinInLevelFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String accountId = null;
		String level = null;
		long amount = 0;
		long balance = 0;
		String reason = null;
		try {
			accountId = args[0].getAsString();
			level = args[1].getAsString();
			// Numbers arrive as doubles and the cast truncates toward zero, so 99.5 becomes 99.
			amount = (long) args[2].getAsDouble();
			balance = (long) args[3].getAsDouble();
			reason = args[4].getAsString();
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		// Runs even if a read above threw, with null or 0 for every field not yet read.
		DCCoin.gainInLevel(accountId, level, amount, balance, reason);
		return null;
	}

}
