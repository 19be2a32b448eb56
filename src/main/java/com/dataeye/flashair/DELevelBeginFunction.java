/*
 * Bridges an ActionScript call into DCLevels.begin, taking the level id from the first argument;
 * it relies on the default constructor.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.plugin.DCLevels;

public class DELevelBeginFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String levelId = null;
		
		// If the read throws, the stack trace is printed and levelId stays null, which is still
		// passed to DCLevels.begin.
		try{
			levelId = args[0].getAsString();
		}catch (IllegalStateException e1){
			e1.printStackTrace();
		}catch (FRETypeMismatchException e2) {
			e2.printStackTrace();
		}catch (FREInvalidObjectException e3) {
			e3.printStackTrace();
		}catch (FREWrongThreadException e4) {
			e4.printStackTrace();
		}
		
		DCLevels.begin(levelId);
		// Returning null gives the ActionScript caller no result value.
		return null;
	}
}
