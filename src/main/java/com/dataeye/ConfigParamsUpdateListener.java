/*
 * A no-argument callback that DCConfigParams.update passes to ConfigManager.start.
 */
package com.dataeye;

public interface ConfigParamsUpdateListener
{
	void callback();
}
