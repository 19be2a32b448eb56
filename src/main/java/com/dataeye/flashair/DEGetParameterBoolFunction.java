/*
 * Looks up a boolean config parameter through DCConfigParams.getParameterBoolean using a key and a
 * default passed from ActionScript, and hands the result back as an ActionScript boolean.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCConfigParams;

public class DEGetParameterBoolFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String keyName = null;
		boolean defaultVal = false;
		
		try {
			keyName = args[0].getAsString();
			defaultVal = args[1].getAsBool();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		// Runs even if reading the arguments failed, so the lookup may get a null key or a default
		// of false.
		boolean configVal = DCConfigParams.getParameterBoolean(keyName, defaultVal);
		FREObject retConfigVal = null;
		try {
			retConfigVal = FREObject.newObject(configVal);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// Null when wrapping the value threw FREWrongThreadException.
		return retConfigVal;
		
	}

}
