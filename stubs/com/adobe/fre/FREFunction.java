// Stand-in for the AIR runtime's Java API (the host, not served by any registry).
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
