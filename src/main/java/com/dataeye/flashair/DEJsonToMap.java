package com.dataeye.flashair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns the JSON object text that ActionScript passes into event parameters; bad JSON throws
 * IllegalStateException, which the callers catch.
 */
public class DEJsonToMap {

	public static Map<String, String> jsonToMap(String json) {
		try {
			JSONObject object = new JSONObject(json);
			// Keys come back in no set order. An empty JSON object gives an empty map.
			Map<String, String> map = new HashMap<String, String>();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, object.getString(key));
			}
			return map;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
