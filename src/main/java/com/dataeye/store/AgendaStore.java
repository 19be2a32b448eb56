/*
 * Stores records in two SQLite tables: agenda rows tagged with a type string and an account id,
 * and untagged history rows. Each save serializes a Payload with toBytes and Codec.encode; each
 * load queries by type, decodes with Codec.decode into a ByteStream and lets the record class read
 * itself. Agenda loaders also add each row id they reach to pendingIds. init must run before
 * getInstance or getDbHelper return anything but null.
 */
package com.dataeye.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dataeye.model.EventRecord;
import com.dataeye.model.HistoryRecord;
import com.dataeye.model.ErrorRecord;
import com.dataeye.model.OssRecord;
import com.dataeye.model.PaymentRecord;
import com.dataeye.codec.ByteStream;
import com.dataeye.codec.Codec;
import com.dataeye.codec.Payload;

public class AgendaStore
{
	private static AgendaStore       instance;
	/**
	 * Filled by every agenda loader with the _id of each row it reaches, before that row is
	 * decoded; ids build up across calls until clearPendingIds empties the list.
	 */
	public static ArrayList<Integer> pendingIds = new ArrayList();
	/**
	 * Static although set in the constructor; since init builds one instance, it holds the helper
	 * made with the first appKey.
	 */
	private static DbHelper     dbHelper;
	
	private AgendaStore(Context context, String appKey)
	{
		dbHelper = new DbHelper(context, appKey);
	}
	
	public static AgendaStore getInstance()
	{
		return instance;
	}
	
	public static void init(Context context, String appKey)
	{
		// Later calls do nothing, even with a different context or appKey.
		if(instance == null)
		{
			instance = new AgendaStore(context, appKey);
		}
	}
	
	public static void clearPendingIds()
	{
		pendingIds.clear();
	}
	
	public static DbHelper getDbHelper()
	{
		return dbHelper;
	}
	
	/**
	 * Returns before-login events of all accounts, highest _id first; unlike loadEvents there is
	 * no account filter.
	 */
	public ArrayList loadBeforeLoginEvents(SQLiteDatabase db)
	{
		Cursor c = db.query("dataeye_agenda_log", null, "type=? ", new String[]{"before_login_event"}, null, null, " _id desc ", null);
		ArrayList records = new ArrayList();
		try
		{
			if(c.getCount() == 0)
			{
				return records;
			}
			c.moveToFirst();
			do
			{
				int id = c.getInt(c.getColumnIndex("_id"));
				// The id is recorded before decoding, so a row that fails to decode stays pending
				// and the catch ends the loop. For rows 5, 4 and 3 with row 4 unreadable, the list
				// holds only row 5 while pendingIds gains 5 and 4.
				pendingIds.add(id);
				String fromData = c.getString(c.getColumnIndex("agenda_data"));
				EventRecord r = new EventRecord();
				ByteStream s = new ByteStream(Codec.decode(fromData));
				r.read(s);
				records.add(r);
			}
			while(c.moveToNext());
		}
		catch(Throwable t)
		{
		}
		finally
		{
			c.close();
		}
		return records;
	}
	
	public void deleteHistory(SQLiteDatabase db, Integer id)
	{
		// Used by loadHistory to drop a row whose data cannot be decoded.
		db.execSQL(String.format("DELETE FROM dataeye_history_log WHERE _id = %s", id));
	}
	
	public void deleteAgendaLogs(SQLiteDatabase db, List agendaIds)
	{
		// The ids are joined with commas, so ids 3, 7 and 9 give IN (3,7,9).
		db.execSQL(String.format("DELETE FROM dataeye_agenda_log WHERE _id IN (%s)", TextUtils.join(",", agendaIds.toArray())));
	}


	/**
	 * Returns decodable history rows keyed by _id. It leaves pendingIds untouched and deletes
	 * unreadable rows instead of stopping at them.
	 */
	public HashMap<Integer, HistoryRecord> loadHistory(SQLiteDatabase db)
	{
		Cursor c = db.query("dataeye_history_log", new String[]{"*"}, null, null, null, null, " _id desc ", null);
		HashMap records = new HashMap();
		try
		{
			if(c.getCount() == 0)
			{
				return records;
			}
			c.moveToFirst();
			do
			{
				int id = c.getInt(c.getColumnIndex("_id"));
				String fromData = c.getString(c.getColumnIndex("history_data"));
				
				HistoryRecord r = new HistoryRecord();
				try
				{
					ByteStream s = new ByteStream(Codec.decode(fromData));
					r.read(s);
				}
				catch(Throwable t)
				{
					deleteHistory(db, id);
					// In a do-while, continue jumps to the moveToNext condition, so the scan goes
					// on with the next row after the bad one is deleted.
					continue;
				}
				records.put(id, r);
			}
			while(c.moveToNext());
		}
		catch(Throwable t)
		{
		}
		finally
		{
			c.close();
		}
		return records;
	}
	
	/**
	 * Each save wrapper tags the row with the type string its loader filters on; rows of type
	 * event are read back by loadEvents.
	 */
	public void saveEvent(String accountId, EventRecord r)
	{
		this.saveAgenda("event", accountId, r);
	}
	
	public void saveOss(String accountId, OssRecord r)
	{
		this.saveAgenda("oss", accountId, r);
	}
	
	/**
	 * Writes through the given database directly, unlike saveAgenda which hands its statement to
	 * SqlExecutor; no type or account is stored.
	 */
	public void saveHistory(Payload r, SQLiteDatabase db)
	{
		db.execSQL("insert  or replace into dataeye_history_log( history_data )  values( ? )", new Object[]{Codec.encode(r.toBytes())});
	}
	
	public void saveAgenda(String type, String accountId, Payload r)
	{
		// Values bind in column order type, account_id, agenda_data; the loaders undo Codec.encode
		// with Codec.decode.
		SqlExecutor.execute("insert  or replace into dataeye_agenda_log(type,account_id ,agenda_data)  values(?,?,?)", new Object[]{type, accountId, Codec.encode(r.toBytes())});
	}
	
	public void savePayment(String accountId, PaymentRecord r)
	{
		this.saveAgenda("payment", accountId, r);
	}
	
	/**
	 * Read back by loadErrorReports, which ignores the account id.
	 */
	public void saveErrorReport(String accountId, ErrorRecord r)
	{
		this.saveAgenda("errorreport", accountId, r);
	}
	
	/**
	 * Read back by loadBeforeLoginEvents, which ignores the account id.
	 */
	public void saveBeforeLoginEvent(String accountId, EventRecord r)
	{
		this.saveAgenda("before_login_event", accountId, r);
	}
	
	/**
	 * Same loop as loadBeforeLoginEvents, reading ErrorRecord rows of every account, highest _id
	 * first.
	 */
	public ArrayList loadErrorReports(SQLiteDatabase db)
	{
		Cursor c = db.query("dataeye_agenda_log", null, " type=?", new String[]{"errorreport"}, null, null, "_id desc", null);
		ArrayList records = new ArrayList();
		try
		{
			if(c.getCount() == 0)
			{
				return records;
			}
			c.moveToFirst();
			do
			{
				int id = c.getInt(c.getColumnIndex("_id"));
				pendingIds.add(id);
				String fromData = c.getString(c.getColumnIndex("agenda_data"));
				ErrorRecord r = new ErrorRecord();
				ByteStream s = new ByteStream(Codec.decode(fromData));
				r.read(s);
				records.add(r);
			}
			while(c.moveToNext());
		}
		catch(Throwable t)
		{
		}
		finally
		{
			c.close();
		}
		return records;
	}
	
	/**
	 * Returns one account's event rows, highest _id first; a decoding failure stops the scan and
	 * keeps the records read so far.
	 */
	public ArrayList loadEvents(String accountId, SQLiteDatabase db)
	{
		Cursor c = null;
		// in mode 2 rows stored under the default account id are included too
		if(AgentSettings.accountMode == 2)
		{
			c = db.query("dataeye_agenda_log", null, "( account_id=? or account_id=? ) and type=? ", new String[]{accountId, "_DESelf_DEFAULT_ACCOUNTID", "event"}, null, null, " _id desc ", null);
		}else
		{
			c = db.query("dataeye_agenda_log", null, " account_id=? and type=? ", new String[]{accountId, "event"}, null, null, " _id desc ", null);
		}
		
		ArrayList records = new ArrayList();
		try
		{
			if(c.getCount() == 0)
			{
				return records;
			}
			c.moveToFirst();
			do
			{
				int id = c.getInt(c.getColumnIndex("_id"));
				pendingIds.add(id);
				String fromData = c.getString(c.getColumnIndex("agenda_data"));
				EventRecord r = new EventRecord();
				ByteStream s = new ByteStream(Codec.decode(fromData));
				r.read(s);
				records.add(r);
			}
			while(c.moveToNext());
		}
		catch(Throwable t)
		{
		}
		finally
		{
			c.close();
		}
		return records;
	}
	
	/**
	 * Same as loadEvents, for rows of type payment read as PaymentRecord.
	 */
	public ArrayList loadPaymentEvents(String accountId, SQLiteDatabase db)
	{
		Cursor c = null;
		// in mode 2 rows stored under the default account id are included too
		if(AgentSettings.accountMode == 2)
		{
			c = db.query("dataeye_agenda_log", null, "( account_id=? or  account_id=? ) and type=? ", new String[]{accountId, "_DESelf_DEFAULT_ACCOUNTID", "payment"}, null, null, " _id desc ", null);
		}else
		{
			c = db.query("dataeye_agenda_log", null, "account_id=? and type=? ", new String[]{accountId, "payment"}, null, null, " _id desc ", null);
		}
		
		ArrayList records = new ArrayList();
		try
		{
			if(c.getCount() == 0)
			{
				return records;
			}
			c.moveToFirst();
			do
			{
				int id = c.getInt(c.getColumnIndex("_id"));
				pendingIds.add(id);
				String fromData = c.getString(c.getColumnIndex("agenda_data"));
				PaymentRecord r = new PaymentRecord();
				ByteStream s = new ByteStream(Codec.decode(fromData));
				r.read(s);
				records.add(r);
			}
			while(c.moveToNext());
		}
		catch(Throwable t)
		{
		}
		finally
		{
			c.close();
		}
		return records;
	}
	
	/**
	 * Same as loadEvents, for rows of type oss read as OssRecord.
	 */
	public ArrayList loadOssEvents(String accountId, SQLiteDatabase db)
	{
		Cursor c = null;
		// in mode 2 rows stored under the default account id are included too
		if(AgentSettings.accountMode == 2)
		{
			c = db.query("dataeye_agenda_log", null, "( account_id=? or account_id=? ) and type=?", new String[]{accountId, "_DESelf_DEFAULT_ACCOUNTID", "oss"}, null, null, "_id desc", null);
		}else
		{
			c = db.query("dataeye_agenda_log", null, " account_id=?  and type=?", new String[]{accountId, "oss"}, null, null, "_id desc", null);
		}
		
		ArrayList records = new ArrayList();
		try
		{
			if(c.getCount() == 0)
			{
				return records;
			}
			c.moveToFirst();
			do
			{
				int id = c.getInt(c.getColumnIndex("_id"));
				pendingIds.add(id);
				String fromData = c.getString(c.getColumnIndex("agenda_data"));
				OssRecord ossRecord = new OssRecord();
				ByteStream s = new ByteStream(Codec.decode(fromData));
				ossRecord.read(s);
				records.add(ossRecord);
			}
			while(c.moveToNext());
		}
		catch(Throwable t)
		{
		}
		finally
		{
			c.close();
		}
		return records;
	}
}
