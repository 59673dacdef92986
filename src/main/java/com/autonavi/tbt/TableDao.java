/*
 * Generic SQLite access for TableEntity objects. Each public method holds the monitor of the
 * DatabaseConfig, opens a database through the helper, and runs one insert, delete, update or
 * query on the entity's table. It then closes the database in a finally block and sets db back to
 * null. Callers that share the same DatabaseConfig instance are serialized by that monitor.
 * Failures are reported to ErrorReporter and printed rather than thrown.
 */
package com.autonavi.tbt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TableDao {
	
	private DatabaseOpenHelper helper;
	private SQLiteDatabase db;
	/**
	 * Used only as a monitor, so every TableDao built from the same DatabaseConfig object shares
	 * this lock.
	 */
	private DatabaseConfig lock;
	
	
	public TableDao(Context context, DatabaseConfig databaseConfig) {
		helper = new DatabaseOpenHelper(context, databaseConfig.getName(), null, databaseConfig.getVersion(), databaseConfig);
		lock = databaseConfig;
	}
	
	private SQLiteDatabase openReadableDatabase() {
		db = helper.getReadableDatabase();
		return db;

	}

	
	/**
	 * Returns silently on a null db, data, values or table name. The row id or -1 that insert
	 * returns is ignored.
	 */
	private void insertRow(SQLiteDatabase db, TableEntity data) {
		if(data==null || db==null) return;
		ContentValues values=data.toContentValues();
		if(values==null || data.getTableName()==null) return;
		db.insert(data.getTableName(), null, values);
	}
	
	private SQLiteDatabase openWritableDatabase() {
		db = helper.getWritableDatabase();
		return db;
	}

	public void insert(TableEntity data) {
		synchronized (lock) {			
			// db is normally null here because the previous call closed it; a read-only handle is
			// replaced with a writable one.
			if (db == null || db.isReadOnly()) {
				db = openWritableDatabase();
			}			
			if (db == null) {
				return;
			}			
			try {
				insertRow(db, data);
			} catch (Throwable e) {
				ErrorReporter.report(e, "DataBase", "insertData");
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
					db = null;
				}
			}
		}
	}

	public void delete(String selection, TableEntity data) {
		synchronized (lock) {
			if (data.getTableName() != null && selection != null) {
				if (db == null || db.isReadOnly())
					db = openWritableDatabase();
				if(db==null)
					return;
				try {
					db.delete(data.getTableName(),selection, null);
				} catch (Throwable e) {
					ErrorReporter.report(e, "DataBase", "deleteData");
					e.printStackTrace();
				} finally {
					if (db != null) {
						db.close();
						db = null;
					}
				}
			}
		}
	}

	public void update(String selection, TableEntity data) {
		synchronized (lock) {
			// Arguments are checked before opening, so a null selection, table name or values
			// never touches the database. The selection is passed as raw SQL with no bind
			// arguments.
			if(data==null || selection==null || data.getTableName()==null) return;
			ContentValues values=data.toContentValues();
			if(values==null) return;
			if (db == null || db.isReadOnly()) {
				db = openWritableDatabase();
			}
			if(db==null) return;
			try {
				db.update(data.getTableName(), values, selection, null);
			} catch (Throwable e) {
				ErrorReporter.report(e, "DataBase", "updateData");
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
					db = null;
				}
			}
		}
	}

	public List query(String selection, TableEntity data) {		
		synchronized (lock) {
			List dataList = new ArrayList();
			// Unlike the writers, query only checks for null, so an open handle is reused whether
			// it is readable or writable.
			if (db == null) {
				db = openReadableDatabase();
			}			
			if (db==null || data.getTableName() ==null || selection==null) {				
				return dataList;
			}
			Cursor cursor=null;
			try {				
				// Null columns selects every column. Each row goes through data.fromCursor, so the
				// list holds whatever objects that entity builds.
				cursor = db.query(data.getTableName(), null,selection, null, null, null, null);
				if(cursor==null){
					db.close();
					db=null;
			    	return dataList;
			    }
			    while (cursor.moveToNext()) {
					Object tempData = data.fromCursor(cursor);
					dataList.add(tempData);
				}
				return dataList;
			} catch (Throwable e) {
				
				// After an exception, the rows gathered so far are returned by the return that
				// follows the finally block.
				ErrorReporter.report(e, "DataBase", "searchListData");
				e.printStackTrace();
			}finally{
				if(cursor!=null){
					try {
						cursor.close();	
					} catch (Throwable e2) {
						ErrorReporter.report(e2, "DataBase", "searchListData");
						e2.printStackTrace();	
					}															
				}
				try{
					if (db != null) {
						db.close();
						db = null;
					}
				}catch (Throwable e3) {
					ErrorReporter.report(e3, "DataBase", "searchListData");
					e3.printStackTrace();
				}	
			}
			return dataList;
	     }
		
	 }

}
