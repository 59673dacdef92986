/*
 * Maps one row of the car table to and from Android's storage types. CREATE_SQL makes car_number
 * the text primary key, toContentValues writes both fields, and fromCursor reads them back into a
 * new CarTable.
 */
package com.autonavi.tbt;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A car of the engine: its plate number and vehicle type.
 */
public class CarTable implements TableEntity {
	static final String TABLE_NAME = "car";
	static final String CAR_NUMBER = "car_number";
	static final String CAR_TYPE = "car_type";
	static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + CAR_NUMBER
			+ " TEXT PRIMARY KEY, " + CAR_TYPE + " INTEGER)";

	public String carNumber;
	public int carType;

	public CarTable() {
	}

	/**
	 * Selects every stored car.
	 */
	public static String getSelection() {
		// Used as a WHERE clause matching rows with any non-null plate number.
		return CAR_NUMBER + " IS NOT NULL";
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put(CAR_NUMBER, carNumber);
		values.put(CAR_TYPE, carType);
		return values;
	}

	@Override
	public Object fromCursor(Cursor cursor) {
		CarTable car = new CarTable();
		// getColumnIndex gives -1 when the query's projection lacks the column, so queries must
		// select both columns.
		car.carNumber = cursor.getString(cursor.getColumnIndex(CAR_NUMBER));
		car.carType = cursor.getInt(cursor.getColumnIndex(CAR_TYPE));
		return car;
	}
}
