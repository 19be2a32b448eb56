/*
 * Drives the extension the way the AIR runtime would, looking up each function by name in the
 * context's function map, and checks the batches the local StatsServer decoded from the uploads.
 * One StatsServer is started for the whole class and answers config requests from a small
 * properties file. Before each test a fresh context gets an activity, report mode 1, no login and
 * an upload at exit, after which the server's received list is cleared. Tests then record through
 * call(), upload through upload(), and compare what arrived, mostly as the flattened strings that
 * events() builds.
 */
package com.dataeye.flashair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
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
	/**
	 * Account whose batches hold the records made while nobody is logged in; the tests with no
	 * login read their uploads under it.
	 */
	private static final String DEFAULT = AgentSettings.DEFAULT_ACCOUNT_ID;
	/**
	 * Static because JUnit builds a new instance for each test; only the first test starts the
	 * server, and the others reuse its base URL.
	 */
	private static String server;
	private FREContext context;

	@Before
	public void start() throws Exception {
		if (server == null) {
			Path config = Files.createTempFile("config", ".properties");
			// badLevel cannot be parsed as a number, and welcome is not a boolean;
			// missingOrUnparsableValuesGiveTheDefault relies on both.
			Files.writeString(config, "welcome=hi\nmaxLevel=30\nbadLevel=x\nholiday=true\n");
			// Port 0 lets the system pick a free port, which is read back from the bound address.
			server = "http://localhost:" + StatsServer.start(0, config).getAddress().getPort();
		}
		// Set on every test because failedUploadIsKeptAndSentLater points the property elsewhere
		// for one upload.
		System.setProperty("dataeye.server", server);
		context = new DataEyeExtension().createContext(null);
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		// Resets the state a previous test may have left: report mode back to 1, no account logged
		// in, and pending records uploaded at exit before the list is cleared below.
		call("initConfig", "app", "channel");
		call("setReportMode", 1);
		call("logout");
		call("onKillProcessOrExit");
		StatsServer.received.clear();
		// Polls until ConfigManager holds an etag, so a config answer has arrived before the test
		// starts.
		await(() -> ConfigManager.getEtag() != null);
	}

	/**
	 * Wraps each argument by its runtime type as an int, double, boolean or String FREObject. A
	 * null fails every instanceof test and so becomes a null-valued String object. An unknown
	 * function name makes get return null and the call throw.
	 */
	private FREObject call(String name, Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			Object a = args[i];
			// An Integer stays an int even where the function reads a double, as with the amount 2
			// in payments().
			objects[i] = a instanceof Integer ? FREObject.newObject((Integer) a)
					: a instanceof Double ? FREObject.newObject((Double) a)
					: a instanceof Boolean ? FREObject.newObject((Boolean) a) : FREObject.newObject((String) a);
		}
		return context.getFunctions().get(name).call(context, objects);
	}

	/** The upload at exit, on this thread; then all that the server received for the account. */
	private HistoryRecord upload(String account) throws Exception {
		call("onKillProcessOrExit");
		// start() cleared the list, so this merges every batch of the account received during the
		// test, including those from earlier uploads.
		return received(account);
	}

	/**
	 * Concatenates the record lists of every matching batch in arrival order, with appVersion
	 * taken from the last one. An account with no batches gives an empty record.
	 */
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

	/** Each event as its id, less "_DESelf_", and its params in key order. */
	private static Set<String> events(HistoryRecord batch) {
		Set<String> events = new HashSet<String>();
		for (EventRecord e : batch.events) {
			// Example: id "_DESelf_coinGain" with params {reason=gift, amount=5} becomes
			// "coinGain{amount=5, reason=gift}"; null params leave the id alone. Being a Set,
			// order and duplicates are lost.
			events.add(e.eventId.replace("_DESelf_", "") + (e.params == null ? "" : new TreeMap<String, String>(e.params)));
		}
		return events;
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 100 times, 100 ms apart (about ten seconds), then asserts, so a timeout
		// fails the test.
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
		// Expects the resume and pause pair to have produced exactly one oss record.
		assertEquals(1, batch.oss.size());
		assertEquals("trace", batch.errors.get(0).error);
	}

	@Test
	public void uploadNowAndTheIntervalUploadOnTheScheduler() throws Exception {
		call("initConfig", "app", "channel"); // as start() ended with the upload at exit
		call("onEvent", "now");
		call("uploadNow");
		// uploadNow finishes off this thread, hence the wait.
		await(() -> events(received(DEFAULT)).contains("now"));
		call("setUploadTime", 1);
		call("onEvent", "tick");
		// No upload is called for "tick", so its arrival shows the interval upload fired.
		await(() -> events(received(DEFAULT)).contains("tick"));
		// Restores a long interval so that timed uploads do not fire during later tests.
		call("setUploadTime", 60);
	}

	@Test
	public void uidIsStable() throws Exception {
		String uid = call("getUID").toString();
		// 36 matches the length of the hyphenated UUID text form.
		assertEquals(36, uid.length());
		assertEquals(uid, call("getUID").toString());
	}

	@Test
	public void debugModeLogs() throws Exception {
		call("setDebugMode", true);
		call("onEvent", "logged");
		upload(DEFAULT);
		call("setDebugMode", false);
		// Under Robolectric, ShadowLog captures android.util.Log output.
		assertFalse(ShadowLog.getLogsForTag("DataEye").isEmpty());
	}

	@Test
	public void failedUploadIsKeptAndSentLater() throws Exception {
		call("onEvent", "kept");
		// Nothing is expected to listen on port 1, so this upload fails.
		System.setProperty("dataeye.server", "http://localhost:1");
		upload(DEFAULT);
		System.setProperty("dataeye.server", server);
		assertTrue(StatsServer.received.isEmpty());
		// The record kept from the failed upload goes out with this upload.
		assertTrue(events(upload(DEFAULT)).contains("kept"));
	}

	@Test
	public void reportModeTwoTakesTheDefaultAccountsRows() throws Exception {
		call("onEvent", "anonymous");
		call("login", "mode");
		assertFalse(events(upload("mode")).contains("anonymous"));
		call("setReportMode", 2);
		// The earlier batch for "mode" lacked it, so this assertion passes only because mode 2
		// moved the default account's pending row over.
		assertTrue(events(upload("mode")).contains("anonymous"));
	}

	// Account, payments, coins, items, card games, levels and tasks

	@Test
	public void accountCalls() throws Exception {
		call("loginWithGameServer", "acc", "s1");
		call("setAccountType", 1);
		call("setLevel", 5);
		call("setAge", 20);
		call("setGender", 2);
		call("setGameServer", "s2");
		call("addTag", "vip", null);
		call("removeTag", "new", null);
		// loginWithGameServer is recorded as a login event carrying gameServer.
		assertTrue(events(upload("acc")).containsAll(List.of("login{accountId=acc, gameServer=s1}",
				"setAccountType{accountType=1}", "setLevel{level=5}", "setAge{age=20}", "setGender{gender=2}",
				"setGameServer{gameServer=s2}", "addTag{tag=vip}", "removeTag{tag=new}")));
	}

	@Test
	public void recordsGoUnderTheNamedAccountAndGetAccountIdFollowsLogin() throws Exception {
		assertEquals("null", call("getAccountId").toString());
		call("login", "a");
		assertEquals("a", call("getAccountId").toString());
		call("gainCoin", "b", 5, 10, "gift");
		// The coin record names account b while a is logged in. It is not sent with a's records
		// but waits until b logs in.
		assertFalse(events(upload("a")).contains("coinGain{amount=5, balance=10, reason=gift}"));
		call("logout");
		assertEquals("null", call("getAccountId").toString());
		call("login", "b");
		assertTrue(events(upload("b")).contains("coinGain{amount=5, balance=10, reason=gift}"));
	}

	@Test
	public void payments() throws Exception {
		call("paymentSuccess", "o1", "CNY", 6.5, "gems", "n1");
		call("paymentSuccessInLevel", "o2", "USD", 2, "sword", "L1", "n2");
		HistoryRecord batch = upload(DEFAULT);
		// Payments come back newest first: index 0 is o2, index 1 is o1.
		assertEquals("L1", batch.payments.get(0).levelId);
		assertEquals(6.5, batch.payments.get(1).amount, 0);
	}

	@Test
	public void coins() throws Exception {
		call("setCoinNum", 100, "gold");
		// With a null first argument the event has no coinType key.
		call("gainCoin", null, 50, 150, "quest");
		// The lost calls take balance before amount (150 then 30 gives balance=150, amount=30),
		// while the gain calls take amount first, and the reason text is stored as note.
		call("lostCoin", "gold", 150, 30, "shop");
		call("gainCoinInLevel", null, "L1", 5, 155, "boss");
		call("lostCoinInLevel", "L1", "gold", 125, 30, "heal");
		assertTrue(events(upload(DEFAULT)).containsAll(List.of("setCoinNum{balance=100, coinType=gold}",
				"coinGain{amount=50, balance=150, reason=quest}", "coinLost{amount=30, balance=150, coinType=gold, note=shop}",
				"coinGain{amount=5, balance=155, levelId=L1, reason=boss}",
				"coinLost{amount=30, balance=125, coinType=gold, levelId=L1, note=heal}")));
	}

	@Test
	public void items() throws Exception {
		call("itemBuy", null, "sword", 1, 30, "weapon", "shop");
		call("itemGet", null, "shield", 2, "quest");
		call("itemUse", "potion", "drink", 3, "heal");
		call("itemBuyInLevel", null, "bow", 1, 20, "weapon", "L1", "shop");
		call("itemGetInLevel", "gem", "stone", 4, "L2", "chest");
		call("itemUseInLevel", "bomb", "tool", 5, "L3", "boss");
		Set<String> events = events(upload(DEFAULT));
		// Without a level, itemBuy and itemUse still carry levelId=null, while itemGet has no
		// levelId or itemType key. The received set is the failure message.
		assertTrue(events.toString(), events.containsAll(List.of(
				"itemBuy{cause=shop, itemId=sword, itemNum=1, itemPrice=30, levelId=null, type=weapon}",
				"itemGet{cause=quest, itemId=shield, itemNum=2}",
				"itemUse{cause=heal, itemId=potion, itemNum=3, itemType=drink, levelId=null}",
				"itemBuy{cause=shop, itemId=bow, itemNum=1, itemPrice=20, levelId=L1, type=weapon}",
				"itemGet{cause=chest, itemId=gem, itemNum=4, itemType=stone, levelId=L2}",
				"itemUse{cause=boss, itemId=bomb, itemNum=5, itemType=tool, levelId=L3}")));
	}

	@Test
	public void cardGames() throws Exception {
		call("play", "c1", "poker", "royal", 10, 20, 110);
		call("lost", "c1", "poker", "royal", 10, 100);
		call("gain", "c1", "poker", "royal", 30, 130);
		assertTrue(events(upload(DEFAULT)).containsAll(List.of(
				"cardsPlay{balance=110, itemId=c1, itemName=royal, itemType=poker, stake=10, win=20}",
				"cardsLost{amount=10, balance=100, itemId=c1, itemName=royal, itemType=poker}",
				"cardsGain{amount=30, balance=130, itemId=c1, itemName=royal, itemType=poker}")));
	}

	@Test
	public void levels() throws Exception {
		call("levelBegin", "L1");
		call("levelComplete", "L1");
		call("levelFail", "L2", "boss");
		assertTrue(events(upload(DEFAULT)).containsAll(
				List.of("levelBegin{levelId=L1}", "levelComplete{levelId=L1}", "levelFail{levelId=L2, reason=boss}")));
	}

	@Test
	public void tasks() throws Exception {
		call("taskBegin", "T1", 2);
		call("taskComplete", "T1");
		call("taskFail", "T2", "timeout");
		assertTrue(events(upload(DEFAULT)).containsAll(
				List.of("taskBegin{taskId=T1, taskType=2}", "taskComplete{taskId=T1}", "taskFail{reason=timeout, taskId=T2}")));
	}

	// Custom events

	@Test
	public void customEvents() throws Exception {
		call("onEvent", "e1");
		call("onEventLabel", "e2", "tab");
		call("onEventMap", "e3", "{\"k\":\"v\"}");
		call("onEventCount", "e4", 3);
		call("onEventDuration", "e5", 7);
		call("onEventDurationLabel", "e6", "tab", 8);
		call("onEventDurationMap", "e7", "{\"k\":1}", 9);
		call("onEventBegin", "e8");
		call("onEventEnd", "e8");
		call("onEventBeginMap", "e9", "{\"k\":\"w\"}");
		call("onEventEnd", "e9");
		StringBuilder uploaded = new StringBuilder();
		for (EventRecord e : upload(DEFAULT).events) {
			// Custom ids carry no prefix, so eventId is used as is.
			uploaded.append(e.eventId + " " + e.label + " " + e.count + " " + e.duration + " " + e.params + ",");
		}
		// Upload order is newest first. count defaults to 1 and duration to 0, and JSON values
		// arrive as strings, as in k=1. Each begin and end pair gives a single event with duration
		// 0, because the two calls come straight after each other.
		assertEquals("e9 null 1 0 {k=w},e8 null 1 0 null,e7 null 1 9 {k=1},e6 tab 1 8 null,e5 null 1 7 null,"
				+ "e4 null 3 0 null,e3 null 1 0 {k=v},e2 tab 1 0 null,e1 null 1 0 null,", uploaded.toString());
	}

	@Test
	public void anEndTakesTheBeginOfItsFlagAndNoBeginNoEvent() throws Exception {
		call("onEventBeginFlag", "p", "{\"n\":\"a\"}", "a");
		call("onEventBeginFlag", "p", "{\"n\":\"b\"}", "b");
		// Ending flag "b" takes b's params. The begin for "a" is never ended and produces nothing.
		call("onEventEndFlag", "p", "b");
		// An end with no matching begin records nothing, so the set holds exactly one entry.
		call("onEventEnd", "never");
		assertEquals(Set.of("p{n=b}"), events(upload(DEFAULT)));
	}

	@Test
	public void badJsonStillRecordsTheEvent() throws Exception {
		call("onEventMap", "bad", "{oops");
		// JSON that cannot be parsed leaves the event without params rather than dropping it.
		assertEquals(Set.of("bad"), events(upload(DEFAULT)));
	}

	@Test
	public void beforeLoginEventsWaitForALogin() throws Exception {
		call("onEventBeforeLogin", "early", "{}", 4);
		assertFalse(events(upload(DEFAULT)).contains("early{}"));
		call("login", "late");
		// The held event arrives under the first account that logs in, with "{}" read as an empty
		// map rather than null params.
		assertTrue(events(upload("late")).contains("early{}"));
	}

	// Online config parameters

	@Test
	public void updateThenGetters() throws Exception {
		call("update");
		// update runs off this thread and reports completion as a status event on the context.
		await(() -> context.statusEvents.contains("DataeyeConfigParamsComplete Complete"));
		assertEquals("hi", call("getParameterString", "welcome", "none").toString());
		assertEquals("30", call("getParameterLong", "maxLevel", 1).toString());
		assertEquals("true", call("getParameterBoolean", "holiday", false).toString());
	}

	@Test
	public void missingOrUnparsableValuesGiveTheDefault() throws Exception {
		assertEquals("none", call("getParameterString", "missing", "none").toString());
		// "x" cannot be parsed, so the given default 7 is returned.
		assertEquals("7", call("getParameterLong", "badLevel", 7).toString());
		// "hi" is not a boolean, so the default true is kept rather than the value being read as
		// false.
		assertEquals("true", call("getParameterBoolean", "welcome", true).toString());
		// A String default where a boolean is read gives false.
		assertEquals("false", call("getParameterBoolean", "missing", "wrong type").toString());
	}

	@Test
	public void anUnchangedEtagLeavesTheAppliedValues() throws Exception {
		// A one-element array so that the lambda below can change the count.
		int[] applied = {0};
		call("update");
		await(() -> context.statusEvents.size() == 1);
		// Installed after the first update, so it only counts what the second update applies. That
		// update sends the stored etag, and the unchanged file makes the server answer 304.
		ConfigManager.updateCallback = () -> applied[0]++;
		call("update");
		// A 304 still dispatches a completion status event, which is what this waits for.
		await(() -> context.statusEvents.size() == 2);
		ConfigManager.updateCallback = null;
		assertEquals(0, applied[0]);
		assertEquals("hi", call("getParameterString", "welcome", "none").toString());
	}
}
