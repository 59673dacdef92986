/*
 * Keeps string settings as key-value rows in the config table, in a database file that
 * DatabaseHelper opens under that table's name. Each public method takes a database from the
 * helper, runs one statement and closes the database in a finally block, so no connection stays
 * open between calls. The database field only holds the most recent connection. saveValue builds
 * an upsert from insertValue and updateValue, and relies on key being the table's primary key.
 */
package cn.dordelio.assistant.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dordelio.assistant.utils.Logger;

public class ConfigStore {

	private static final String TAG = "ConfigDBUtil";
	static String[] projection =  new String[] {
		DatabaseContract.KEY,
		DatabaseContract.VALUE
    };
	
	private DatabaseHelper helper;  // database helper
	private SQLiteDatabase database = null;
	Context context = null;
	
	/**
	 * The table name doubles as the database file name, so this store opens its own file, in which
	 * DatabaseHelper creates every table.
	 */
	public ConfigStore(Context context) {
		this.context = context;
		helper = new DatabaseHelper(context, DatabaseContract.CONFIG_TABLE);
	}

	private ContentValues buildValues(String key, String value) {
		ContentValues values = new ContentValues();
		
		values.put(DatabaseContract.KEY, key);
		values.put(DatabaseContract.VALUE, value);
		
		return values;
	}
	
	/**
	 * 关闭数据库
	 */
	private void closeDatabase(SQLiteDatabase database) {
		try {
			if (database != null) {
				database.close();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 关闭游标
	 */
	private void closeCursor(Cursor cursor) {
		try {
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 插入key-value
	 */
	public long insertValue(String key, String value) {
		// Stays -1 if insert throws; SQLiteDatabase.insert also returns -1 itself when the row is
		// rejected, such as a key that already exists.
		long rowid = -1;
		
		database = helper.getWritableDatabase();
		try {
			rowid = database.insert(DatabaseContract.CONFIG_TABLE,
									null,
									buildValues(key, value));
		} catch (Exception e) {
		} finally {
			closeDatabase(database);
		}
		
		return rowid;
	}
	
	/**
	 * 由key获取value
	 */
	public String getValue(String key) {
		String value = null;
		Cursor cursor = null;
		
		try {
			database = helper.getReadableDatabase();
			cursor = database.query(
					DatabaseContract.CONFIG_TABLE, 
					projection, 
					DatabaseContract.KEY + "=?", 
					new String[] { key }, 
					null, 
					null, 
					null);
			// With no matching key the cursor is empty and moveToFirst leaves it before the first
			// row, so getString throws and the catch leaves value null; a missing key and a
			// failure both return null.
			cursor.moveToFirst();
			int column = cursor.getColumnIndex(DatabaseContract.VALUE);
			value = cursor.getString(column);
		} catch (Exception e) {
			Logger.debug(TAG, "getValueByKey Exception = " + e.toString());
		} finally {
			closeCursor(cursor);
			closeDatabase(database);
		}
		
		return value;
	}
	
	/**
	 * 插入或更新key-value对，插入失败时更新
	 */
	public void saveValue(String key, String value) {
		// A first save of "mode" inserts a row; a second save of "mode" breaks the primary key,
		// insert returns -1, and the existing row is updated instead.
		if (insertValue(key, value) == -1) {
			updateValue(key, value);
		}
	}
	
	/**
	 * 由key，更新value
	 */
	public void updateValue(String key, String value) {       
		try {
			database = helper.getReadableDatabase();
			database.update(DatabaseContract.CONFIG_TABLE, 
                    		buildValues(key, value), 
                    		DatabaseContract.KEY + "=?", 
                    		new String[] { key });
		} catch (Exception e) {
			Logger.debug(TAG, "update Exception = " + e.toString());	
		} finally {
			closeDatabase(database);
		}
	}
}
