/*
 * Passes an ActionScript call to DCEvent.onEventBegin with an event id, a parameter map built by
 * DEJsonToMap from a JSON string, and a begin flag, then returns null.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCEvent;

import java.util.Map;

public class DEEventBeginFlag implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String eventId = null;
		String beginFlag = null;
		Map parameters = null;
		
		try {
			eventId = args[0].getAsString();
			// The second argument must be JSON text; if reading it throws one of the caught
			// exceptions, the flag below is never read and stays null.
			parameters = DEJsonToMap.jsonToMap(args[1].getAsString());
			beginFlag = args[2].getAsString();
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		DCEvent.onEventBegin(eventId, parameters, beginFlag);
		return null;
	}

}
