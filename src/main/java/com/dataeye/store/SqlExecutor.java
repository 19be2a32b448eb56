package com.dataeye.store;

/** Runs a statement with its bound values on the store's database. */
public class SqlExecutor
{
	public static void execute(String sql, Object[] args)
	{
		AgendaStore.getDbHelper().getWritableDatabase().execSQL(sql, args);
	}
}
