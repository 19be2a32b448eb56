/*
 * Opens a per-app SQLite file, for example appKey abc gives dataeye_abc.db, and on first open
 * creates one table for pending agenda rows and one for kept history batches.
 */
package com.dataeye.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper
{
	public DbHelper(Context context, String appKey)
	{
		super(context, "dataeye_" + appKey + ".db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE dataeye_agenda_log(_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, account_id TEXT, agenda_data TEXT)");
		db.execSQL("CREATE TABLE dataeye_history_log(_id INTEGER PRIMARY KEY AUTOINCREMENT, history_data TEXT)");
	}
	
	/**
	 * The helper is built with version 1 and this body is empty, so no existing table is ever
	 * changed here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
