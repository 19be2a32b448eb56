package com.dataeye;

/** Told when a config refresh that DCConfigParams.update started is done. */
public interface ConfigParamsUpdateListener
{
	void callback();
}
