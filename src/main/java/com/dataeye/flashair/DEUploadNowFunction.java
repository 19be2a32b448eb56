/*
 * Asks DCAgent to upload right away when called from ActionScript; it reads no arguments and
 * returns null.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dataeye.DCAgent;

public class DEUploadNowFunction implements FREFunction {
	
	public DEUploadNowFunction() {}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		DCAgent.uploadNow();
		return null;
	}
}
