/*
 * Starts a config-parameters update and arranges for its completion to reach ActionScript through
 * the calling context.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dataeye.DCConfigParams;

public class DEUpdateFunction implements FREFunction {
	
	private final String completeEventCode;
	private final String completeEventLevel;
	
	public DEUpdateFunction() {
		completeEventCode = "DataeyeConfigParamsComplete";
		completeEventLevel = "Complete";
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// A new listener bound to this call's context is set before update runs, so the completion
		// callback has somewhere to dispatch its status event.
		DCConfigParams.setConfigParamsUpdateListener(new ConfigParamsCompleteListener(this, context));
		DCConfigParams.update();
		return null;
	}
}
