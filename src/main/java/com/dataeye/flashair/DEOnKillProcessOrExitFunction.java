/*
 * Passes an ActionScript call straight to DCAgent.onKillProcessOrExit, with no arguments read and
 * null returned to the caller.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dataeye.DCAgent;

public class DEOnKillProcessOrExitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		DCAgent.onKillProcessOrExit();
		return null;
	}
}
