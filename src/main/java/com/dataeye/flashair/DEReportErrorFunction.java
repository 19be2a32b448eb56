/*
 * Sends an error from ActionScript to DCAgent.reportError, reading the first argument as the title
 * and the second as the error text.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCAgent;

public class DEReportErrorFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String title = null;
		String error = null;
		try {
			title = args[0].getAsString();
			// If the title read fails the error text is never read, so both reach reportError as
			// null.
			error = args[1].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		DCAgent.reportError(title, error);
		return null;
	}
}
