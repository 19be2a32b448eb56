/*
 * The whole run holds the class lock, so two runs never interleave their loads, posts and deletes.
 * AgendaStore.pendingIds is shared state: it is cleared before the loads and read after them to
 * decide whether anything is sent and which agenda rows are removed.
 */
package com.dataeye.store;

import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import com.dataeye.DCAccount;
import com.dataeye.model.HistoryRecord;

/**
 * Uploads the current account's agenda rows as one batch, keeping the batch as history when the
 * upload fails, then posts each kept batch again.
 */
public class UploadTask implements Runnable
{
	@Override
	public void run()
	{
		synchronized(UploadTask.class)
		{
			AgendaStore store = AgendaStore.getInstance();
			SQLiteDatabase db = AgendaStore.getDbHelper().getWritableDatabase();
			String loggedIn = DCAccount.getAccountId();
			HistoryRecord batch = new HistoryRecord();
			batch.appId = ConfigConstants.appId;
			batch.channelId = ConfigConstants.channelId;
			batch.appVersion = ConfigConstants.appVersion;
			batch.deviceId = RequestAttrs.getDeviceId();
			// With no account logged in, the batch and its loads use DEFAULT_ACCOUNT_ID; once
			// logged in, rows stored before login are added to the events.
			batch.accountId = loggedIn == null ? AgentSettings.DEFAULT_ACCOUNT_ID : loggedIn;
			AgendaStore.clearPendingIds();
			batch.events.addAll(store.loadEvents(batch.accountId, db));
			if(loggedIn != null)
			{
				batch.events.addAll(store.loadBeforeLoginEvents(db));
			}
			batch.payments.addAll(store.loadPaymentEvents(batch.accountId, db));
			batch.oss.addAll(store.loadOssEvents(batch.accountId, db));
			batch.errors.addAll(store.loadErrorReports(db));
			if(!AgendaStore.pendingIds.isEmpty())
			{
				if(!post(batch))
				{
					store.saveHistory(batch, db);
				}
				// Agenda rows are deleted whether or not the post succeeded, because a failed
				// batch has already been saved as history just above.
				store.deleteAgendaLogs(db, AgendaStore.pendingIds);
			}
			// A kept batch is deleted only after a successful post, so a failed one stays for the
			// next run.
			for(Map.Entry<Integer, HistoryRecord> kept : store.loadHistory(db).entrySet())
			{
				if(post(kept.getValue()))
				{
					store.deleteHistory(db, kept.getKey());
				}
			}
		}
	}
	
	private static boolean post(HistoryRecord batch)
	{
		try
		{
			HttpResponse response = HttpUtil.post("http://cf.stats.example/event/upload", batch);
			// The entity is consumed so the pooled connection is released even though the body is
			// never read.
			EntityUtils.consume(response.getEntity());
			Logger.log("upload of " + batch.accountId + ": " + response.getStatusLine());
			// Only status 200 counts as success; for example, a 204 or a 500 keeps the batch for a
			// retry, and an IOException does too.
			return response.getStatusLine().getStatusCode() == 200;
		}
		catch(IOException e)
		{
			Logger.log("upload of " + batch.accountId + " failed: " + e);
			return false;
		}
	}
}
