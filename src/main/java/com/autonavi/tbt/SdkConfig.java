package com.autonavi.tbt;

import android.database.sqlite.SQLiteDatabase;

/**
 * The engine's own database, holding CarTable.
 */
public class SdkConfig implements DatabaseConfig {

	private static SdkConfig instance;

	private SdkConfig() {
	}

	public static synchronized DatabaseConfig getInstance() {
		if (instance == null) {
			instance = new SdkConfig();
		}
		return instance;
	}

	@Override
	public String getName() {
		return "tbtsdk.db";
	}

	@Override
	public int getVersion() {
		return 1;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CarTable.CREATE_SQL);
	}

	/**
	 * Version 1 is the only one, so there is nothing to migrate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
