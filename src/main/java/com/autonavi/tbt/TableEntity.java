/*
 * Lets TableDao map one object to a table row and back.
 */
package com.autonavi.tbt;

import android.content.ContentValues;
import android.database.Cursor;

public interface TableEntity {
	public String getTableName();
	public ContentValues toContentValues();
	public Object fromCursor(Cursor cursor);
}
