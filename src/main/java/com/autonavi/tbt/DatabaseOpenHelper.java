package com.autonavi.tbt;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that the DatabaseConfig describes and lets it create and upgrade its tables.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

	private final DatabaseConfig config;

	public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseConfig config) {
		super(context, name, factory, version);
		this.config = config;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		config.onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		config.onUpgrade(db, oldVersion, newVersion);
	}
}
