package com.dataeye.flashair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.dataeye.model.EventRecord;
import com.dataeye.model.HistoryRecord;
import com.dataeye.store.AgentSettings;
import com.dataeye.store.ConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stats.StatsServer;

/** Calls the functions by name, as the AIR runtime does, and reads what the server stand-in got. */
@RunWith(RobolectricTestRunner.class)
public class DataEyeContextTest {
	private static final String DEFAULT = AgentSettings.DEFAULT_ACCOUNT_ID;
	private static String server;
	private FREContext context;

	@Before
	public void start() throws Exception {
		if (server == null) {
			Path config = Files.createTempFile("config", ".properties");
			Files.writeString(config, "welcome=hi\nmaxLevel=30\nbadLevel=x\nholiday=true\n");
			server = "http://localhost:" + StatsServer.start(0, config).getAddress().getPort();
		}
		System.setProperty("dataeye.server", server);
		context = new DataEyeExtension().createContext(null);
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		call("initConfig", "app", "channel");
		call("setReportMode", 1);
		call("logout");
		call("onKillProcessOrExit");
		StatsServer.received.clear();
		await(() -> ConfigManager.getEtag() != null);
	}

	private FREObject call(String name, Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			Object a = args[i];
			objects[i] = a instanceof Integer ? FREObject.newObject((Integer) a)
					: a instanceof Double ? FREObject.newObject((Double) a)
					: a instanceof Boolean ? FREObject.newObject((Boolean) a) : FREObject.newObject((String) a);
		}
		return context.getFunctions().get(name).call(context, objects);
	}

	/** The upload at exit, on this thread; then all that the server received for the account. */
	private HistoryRecord upload(String account) throws Exception {
		call("onKillProcessOrExit");
		return received(account);
	}

	private static HistoryRecord received(String account) {
		HistoryRecord all = new HistoryRecord();
		for (HistoryRecord batch : StatsServer.received) {
			if (batch.accountId.equals(account)) {
				all.appVersion = batch.appVersion;
				all.events.addAll(batch.events);
				all.payments.addAll(batch.payments);
				all.oss.addAll(batch.oss);
				all.errors.addAll(batch.errors);
			}
		}
		return all;
	}

	private static Map<String, EventRecord> events(HistoryRecord batch) {
		Map<String, EventRecord> events = new HashMap<String, EventRecord>();
		for (EventRecord e : batch.events) {
			events.put(e.eventId.replace("_DESelf_", ""), e);
		}
		return events;
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	// Start, lifecycle and settings

	@Test
	public void lifecycleVersionAndErrorReachTheServer() throws Exception {
		call("setVersion", "2.0");
		call("onResume");
		call("onPause");
		call("reportError", "boom", "trace");
		HistoryRecord batch = upload(DEFAULT);
		assertEquals("2.0", batch.appVersion);
		assertEquals(1, batch.oss.size());
		assertEquals("trace", batch.errors.get(0).error);
	}

	@Test
	public void uploadNowAndTheIntervalUploadOnTheScheduler() throws Exception {
		call("initConfig", "app", "channel"); // as start() ended with the upload at exit
		call("onEvent", "now");
		call("uploadNow");
		await(() -> events(received(DEFAULT)).containsKey("now"));
		call("setUploadTime", 1);
		call("onEvent", "tick");
		await(() -> events(received(DEFAULT)).containsKey("tick"));
		call("setUploadTime", 60);
	}

	@Test
	public void uidIsStable() throws Exception {
		String uid = call("getUID").toString();
		assertEquals(36, uid.length());
		assertEquals(uid, call("getUID").toString());
	}

	@Test
	public void debugModeLogs() throws Exception {
		call("setDebugMode", true);
		call("onEvent", "logged");
		upload(DEFAULT);
		call("setDebugMode", false);
		assertFalse(ShadowLog.getLogsForTag("DataEye").isEmpty());
	}

	@Test
	public void failedUploadIsKeptAndSentLater() throws Exception {
		call("onEvent", "kept");
		System.setProperty("dataeye.server", "http://localhost:1");
		upload(DEFAULT);
		System.setProperty("dataeye.server", server);
		assertTrue(StatsServer.received.isEmpty());
		assertTrue(events(upload(DEFAULT)).containsKey("kept"));
	}

	@Test
	public void reportModeTwoTakesTheDefaultAccountsRows() throws Exception {
		call("onEvent", "anonymous");
		call("login", "mode");
		assertFalse(events(upload("mode")).containsKey("anonymous"));
		call("setReportMode", 2);
		assertTrue(events(upload("mode")).containsKey("anonymous"));
	}
}
