/*
 * Bridges an ActionScript call into DCCoin.lostInLevel, reading level id, coin type, balance,
 * amount lost and note from five positional arguments.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCCoin;

public class DELostCoinInLevelFunction  implements FREFunction {
	
	public DELostCoinInLevelFunction() {}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String coinType = null;
		long coinNum = 0;
		long coinBalance = 0;
		String levelId = null;
		String note =  null;
		
		try{
			// The level id comes first here, ahead of the coin type; the ActionScript caller must
			// pass arguments in this order.
			levelId = args[0].getAsString();
			coinType = args[1].getAsString();
			// ActionScript numbers arrive as doubles and the cast truncates toward zero, so 12.9
			// becomes 12 and -3.7 becomes -3; the balance is the third argument and the amount the
			// fourth.
			coinBalance = (long) args[2].getAsDouble();
			coinNum = (long) args[3].getAsDouble();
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
		
		DCCoin.lostInLevel(levelId, coinType, coinBalance, coinNum, note);
		// Returning null gives the ActionScript caller no result value.
		return null;
	}
}
