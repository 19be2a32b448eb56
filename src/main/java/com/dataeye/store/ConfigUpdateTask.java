/*
 * Fetches remote config parameters: builds a ConfigRequest from ConfigConstants, RequestAttrs and
 * the etag held by ConfigManager, posts it with HttpUtil, and on status 200 decodes the body into
 * a ConfigResult that ConfigManager applies before its update callback runs.
 */
package com.dataeye.store;

import com.dataeye.ConfigParamsUpdateListener;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import com.dataeye.model.ConfigRequest;
import com.dataeye.model.ConfigResult;
import com.dataeye.codec.ByteStream;

class ConfigUpdateTask implements Runnable
{
	/**
	 * When true, the listener is not called after the request.
	 */
	private final boolean                    silent;
	private final ConfigParamsUpdateListener listener;
	
	ConfigUpdateTask(boolean silent, ConfigParamsUpdateListener listener)
	{
		this.silent = silent;
		this.listener = listener;
	}
	
	@Override
	public void run()
	{
		try
		{
			ConfigRequest config = new ConfigRequest();
			config.appId = ConfigConstants.appId;
			config.channelId = ConfigConstants.channelId;
			config.deviceId = RequestAttrs.getDeviceId();
			config.sdkVersion = RequestAttrs.getSdkVersion();
			config.appVersion = ConfigConstants.appVersion;
			config.platform = 2;
			config.etag = ConfigManager.getEtag();
			Logger.log("DCconfigParams attrs: etag = " + config.etag);
			HttpResponse response = HttpUtil.post("http://cf.stats.example/config/update", config);
			// Any other status skips decoding and applying, but the listener below is still
			// notified.
			if(response.getStatusLine().getStatusCode() == 200)
			{
				byte[] responseBuffer = HttpUtil.decodeResponse(EntityUtils.toByteArray(response.getEntity()));
				ConfigResult result = new ConfigResult();
				result.read(new ByteStream(responseBuffer));
				ConfigManager.applyResult(result);
				if(ConfigManager.updateCallback != null)
					ConfigManager.updateCallback.onConfigUpdated();
			}
			// Skipped if anything above threw, since the catch surrounds the whole body.
			if(!silent && listener != null)
				listener.callback();
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
	}
}
