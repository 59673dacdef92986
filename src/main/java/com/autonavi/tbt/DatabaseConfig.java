package com.autonavi.tbt;

import android.database.sqlite.SQLiteDatabase;

/**
 * Describes a database: its file name, version and tables. TableDao also locks on it.
 */
public interface DatabaseConfig {
	String getName();

	int getVersion();

	void onCreate(SQLiteDatabase db);

	void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
