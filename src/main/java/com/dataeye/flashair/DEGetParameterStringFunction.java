/*
 * Looks up a string config parameter through DCConfigParams.getParameterString using a key and a
 * default passed from ActionScript, and hands the result back as an ActionScript string.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCConfigParams;

public class DEGetParameterStringFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String keyName = null;
		String defaultVal = null;
		
		try {
			keyName = args[0].getAsString();
			defaultVal = args[1].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		// Runs even if reading the arguments failed, so the key or the default may still be null.
		String configVal = DCConfigParams.getParameterString(keyName, defaultVal);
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
