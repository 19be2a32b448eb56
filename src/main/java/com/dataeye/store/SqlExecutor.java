/*
 * Runs one SQL statement with bound arguments on AgendaStore's writable database.
 */
package com.dataeye.store;

public class SqlExecutor
{
	public static void execute(String sql, Object[] args)
	{
		AgendaStore.getDbHelper().getWritableDatabase().execSQL(sql, args);
	}
}
