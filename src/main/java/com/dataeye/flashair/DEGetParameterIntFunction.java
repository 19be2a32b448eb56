/*
 * Reads a key and a default from the AIR arguments, looks the key up with
 * DCConfigParams.getParameterInt and hands the resulting int back to AIR as a new FREObject.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCConfigParams;

public class DEGetParameterIntFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String keyName = null;
		int defaultVal = 0;
		try {
			keyName = args[0].getAsString();
			defaultVal = args[1].getAsInt();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// A missing or non-integer value gives the default, which is 0 if its own read failed.
		int configVal = DCConfigParams.getParameterInt(keyName, defaultVal);
		FREObject retConfigVal = null;
		try {
			// If creating the object throws, the stack trace is printed and null goes back
			// instead.
			retConfigVal = FREObject.newObject(configVal);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return retConfigVal;
	}
}
