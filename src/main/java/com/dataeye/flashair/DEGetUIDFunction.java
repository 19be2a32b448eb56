/*
 * Returns the uid that DCAgent.getUID gives for the context's Android activity, wrapped as an
 * ActionScript string; on FREWrongThreadException it prints the trace and returns null.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCAgent;

public class DEGetUIDFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String uid = DCAgent.getUID(context.getActivity());
		FREObject retUID = null;
		try {
			retUID = FREObject.newObject(uid);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return retUID;
	}

}
