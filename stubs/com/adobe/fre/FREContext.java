// Stand-in for the AIR runtime's Java API (the host, not served by any registry).
package com.adobe.fre;

import android.app.Activity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FREContext {
	/** Each status event dispatched, as "code level", where the host reads it. */
	public final List<String> statusEvents = new CopyOnWriteArrayList<String>();
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** The host's part: the activity the runtime runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only records the event. AIR dispatches it to ActionScript.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(code + " " + level);
	}
}
