package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The extension's initializer class, which the AIR runtime loads and asks for a context.
 */
public class DataEyeExtension implements FREExtension {

	/**
	 * Nothing needs setting up or releasing here.
	 */
	@Override
	public void initialize() {}

	@Override
	public FREContext createContext(String contextType) {
		// contextType is ignored, and every call gets a new DataEyeContext.
		return new DataEyeContext();
	}

	@Override
	public void dispose() {}
}
