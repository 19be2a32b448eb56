/*
 * Reads an app id and a channel id from the AIR arguments and starts the library with
 * DCAgent.initConfig on the context's activity, returning null.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCAgent;

public class DEInitConfigFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String appId = null;
		String channelId = null;
		try {
			appId = args[0].getAsString();
			channelId = args[1].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// The activity serves as the Android Context for preferences and the device id, and
		// initConfig hands its application context to the store.
		DCAgent.initConfig(context.getActivity(), appId, channelId);
		return null;
	}
}
