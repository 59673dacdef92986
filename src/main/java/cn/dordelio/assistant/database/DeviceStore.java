/*
 * Reads and writes device rows (imei, name, description) in the devices table of a database file
 * that is itself named devices, apart from the file ConfigStore uses. Each operation takes a
 * database from the helper and runs one query, insert, update or delete; most close it in a
 * finally block, and each call overwrites the shared database field. The batch insert and the
 * batch delete each run inside one transaction, so an exception partway rolls the whole batch
 * back. Two reader helpers turn cursor rows into DeviceInfo objects or bare IMEI strings.
 */
package cn.dordelio.assistant.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dordelio.assistant.ui.entity.DeviceInfo;
import cn.dordelio.assistant.utils.Logger;

import java.util.ArrayList;

/**
 * devices表的读写
 */
public class DeviceStore {

	private static final String TAG = "FlyDevicesDBUtil";
	/**
	 * The readers look up columns by name, so this order is not relied on.
	 */
	static String[] projection = new String[] {
		DatabaseContract.IMEI,
		DatabaseContract.NAME,
		DatabaseContract.DESCRIPTION
    };
	
	private DatabaseHelper helper;  // database helper
	private SQLiteDatabase database = null;
	Context context = null;
	
	public DeviceStore(Context context) {
		this.context = context;
		// The table name is also the database file name, so this is a separate file from
		// ConfigStore's, holding its own copy of every table.
		helper = new DatabaseHelper(context, DatabaseContract.DEVICES_TABLE);
	}

	private ContentValues buildValues(DeviceInfo info) {
		ContentValues values = new ContentValues();
		if(info!=null){
			values.put(DatabaseContract.IMEI, info.getIMEI());
			values.put(DatabaseContract.NAME, info.getDeviceName());
			values.put(DatabaseContract.DESCRIPTION, info.getCarDescription());			
		}
		Logger.debug(TAG, " info.getIMEI() : " + info.getIMEI() 
				+ " info.getDeviceName() : " + info.getDeviceName() 
				+ " info.getCarDescription() : " + info.getCarDescription());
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
	 * 读取imei
	 */
	private String readImei(Cursor cursor) {
		// A cursor with zero rows gives null; otherwise the IMEI is read from the current row,
		// which the caller must already have moved onto.
		return cursor != null && cursor.getCount()==0 ?
				null : cursor.getString(cursor.getColumnIndex(DatabaseContract.IMEI));
	}

	/**
	 * 读取设备信息
	 */
	private DeviceInfo readDeviceInfo(Cursor cursor) {
		// Same empty-cursor rule as readImei: no rows gives null, otherwise a new DeviceInfo
		// filled from the current row.
		DeviceInfo info = cursor != null && cursor.getCount() == 0 ? null : new DeviceInfo();
		if (info != null) {
			String imei = cursor.getString(cursor.getColumnIndex(DatabaseContract.IMEI));
			String name = cursor.getString(cursor.getColumnIndex(DatabaseContract.NAME));
			String description = cursor.getString(cursor.getColumnIndex(DatabaseContract.DESCRIPTION));

			info.setDeviceName(name);
			info.setIMEI(imei);
			info.setCarDescription(description);
		}
 		return info;
	}
	
	/**
	 * 由imei获取device
	 */
	public DeviceInfo getDeviceByImei(String imei) {
		Logger.debug(TAG, "getDeviceByIMEI imei = " + imei);
		DeviceInfo info =  new DeviceInfo();
		Cursor cursor = null;
		
		try {
			database = helper.getReadableDatabase();
			cursor = database.query(
					DatabaseContract.DEVICES_TABLE, 
					projection, 
					DatabaseContract.IMEI + "=?", 
					new String[] { imei }, 
					null, 
					null, 
					null);
			// An unknown IMEI yields an empty cursor, so readDeviceInfo returns null; only an
			// exception before info is reassigned leaves the blank DeviceInfo made above as the
			// result.
			cursor.moveToFirst();
			
			info = readDeviceInfo(cursor);
		} catch (Exception e) {
			Logger.debug(TAG, "getDeviceByIMEI Exception = " + e.toString());
		} finally {
			closeCursor(cursor);
		}
		
		return info;
	}
	
	public boolean hasDevice(String imei) {
		
		return false;
	}

	/**
	 * 由imei，更新device
	 */
	public void updateDevice(DeviceInfo info) {       
		try {
			database = helper.getReadableDatabase();
			// Rewrites the name and description of the row whose imei equals info's; the new
			// values also carry that same imei.
			database.update(DatabaseContract.DEVICES_TABLE, 
					buildValues(info), 
                    DatabaseContract.IMEI + "=?", 
                    new String[] { info.getIMEI() });
		} catch (Exception e) {
		} finally {
			closeDatabase(database);
		}
		
	}
	
	/**
	 * 返回设备的数过
	 * 
	 */
	public int getDeviceCount() {
		Cursor cursor = null;
		int count = 0;
		
		try{
			database = helper.getReadableDatabase();
			cursor = database.query(
					DatabaseContract.DEVICES_TABLE, 
					projection, 
					null, 
					null, 
					null, 
					null, 
					null);
			// Counts devices by querying every row and taking the cursor's row count.
			count = cursor != null ? cursor.getCount() : 0;
		} catch (Exception e) {
			Logger.debug(TAG, "getDeviceCount Exception = " + e.toString());
		} finally {
			closeCursor(cursor);
			closeDatabase(database);
		}
		
		Logger.debug(TAG, "getDeviceCount = " + count);
		
		return count;
	}
	
	/**
	 *  向devices表中添加一台设备
	 */
	public void insertDevice(DeviceInfo info) {	
		// Stays -1 when insert throws, and insert itself returns -1 for a rejected row such as a
		// duplicate IMEI, so the log line shows which rows did not land.
		long rowid = -1;
		
		database = helper.getWritableDatabase();
		try{
			ContentValues values = buildValues(info);	
			rowid = database.insert(DatabaseContract.DEVICES_TABLE, null, values);
		} catch (Exception e) {	
		} finally {
			closeDatabase(database);
		}
		
		Logger.debug(TAG, "insert imei = " + info.getIMEI() + "; rowid = " + rowid);
	}
	
	/**
	 * 向devices表中添加device
	 */
	public void insertDevices(ArrayList deviceList) {
		
		if (deviceList == null  || deviceList.size() == 0) {
			return;
		}
		
		database = helper.getWritableDatabase();
		try{
			// SQLiteDatabase.insert reports a rejected row by returning -1 rather than throwing,
			// so a duplicate IMEI skips only that row; an exception, such as a list element that
			// is not a DeviceInfo, skips setTransactionSuccessful and every insert of the batch is
			// rolled back.
			database.beginTransaction();
			for (Object r : deviceList) {
				DeviceInfo device = (DeviceInfo) r;
				ContentValues values = buildValues(device);	
				database.insert(DatabaseContract.DEVICES_TABLE, null, values);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error(TAG, "insertDevices Exception = " + e.toString());
		} finally {
			// Ended on failure too, so no transaction outlives the batch.
			if (database.inTransaction()) {
				database.endTransaction();
			}
			closeDatabase(database);
		}
		
		Logger.debug(TAG, "insertDevices ");
	}
	/**
	 * 获取device表中所有数据
	 */
	public ArrayList getAllDevices() {
		ArrayList deviceList = new ArrayList();
		Cursor cursor = null;
		
		try{
			database = helper.getReadableDatabase();
			cursor = database.query(
					DatabaseContract.DEVICES_TABLE, 
					projection, 
					null, 
					null, 
					null, 
					null, 
					null);
			
			if(cursor != null){
				// moveToNext starts from before the first row, so the loop visits each row once
				// and an empty table gives an empty list.
				while(cursor.moveToNext()) {
					deviceList.add(readDeviceInfo(cursor));
				}	
			}	
		} catch (Exception e) {
			Logger.debug(TAG, "getAllDevices Exception = " + e.toString());
		} finally {
			closeCursor(cursor);
			closeDatabase(database);
		}
		
		return deviceList;
	}
	/**
	 * 获取device表中所有imei
	 */
	public ArrayList getAllImeis() {
		ArrayList imeis = new ArrayList();
		Cursor cursor = null;
		
		try{
			database = helper.getReadableDatabase();
			cursor = database.query(
					DatabaseContract.DEVICES_TABLE, 
					projection, 
					null, 
					null, 
					null, 
					null, 
					null);
			
			if(cursor != null){
				while(cursor.moveToNext()) {
					imeis.add(readImei(cursor));
				}
			}
		} catch (Exception e) {
			Logger.debug(TAG, "getAllDevices Exception = " + e.toString());
		} finally {
			closeCursor(cursor);
		}
		
		return imeis;
	}
	/**
	 * 把device表中所有数据删除
	 */
	public void deleteAll() {
		
		database = helper.getWritableDatabase();
		try{
			// A null where clause and null arguments delete every row of the table.
			database.delete(
					DatabaseContract.DEVICES_TABLE, 
					null, 
					null);
		} catch (Exception e) {
			Logger.debug(TAG, "deleteAllDevices Exception = " + e.toString());
		} finally {
			closeDatabase(database);
		}
		
	}
	
	/**
	 * 批量删除device表中的device
	 */
	public void deleteDevices(ArrayList imeiList) {
		
		if (imeiList == null  || imeiList.size() == 0) {
			return;
		}
		
		database = helper.getWritableDatabase();
		
		try{
			// All deletes share one transaction; an exception, such as an element that is not a
			// String, skips setTransactionSuccessful and none of the batch's deletes take effect.
			database.beginTransaction();
			for (int i = 0; i < imeiList.size(); i++) {
				database.delete(
						DatabaseContract.DEVICES_TABLE, 
						DatabaseContract.IMEI + "=?", 
						new String[] { (String) imeiList.get(i) });
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error(TAG, "deleteDevices Exception = " + e.toString());
		} finally {
			// Ended on failure too, so no transaction outlives the batch.
			if (database.inTransaction()) {
				database.endTransaction();
			}
			closeDatabase(database);
		}
		
		Logger.debug(TAG, "deleteDevices imeis");
	}
	
	/**
	 * 删除device表中的device
	 */
	public void deleteDevice(String imei) {
		database = helper.getWritableDatabase();
		
		try{
			// The result is the number of rows removed: 0 for an unknown IMEI, and at most 1 since
			// imei is the primary key.
			int result = database.delete(
					DatabaseContract.DEVICES_TABLE, 
					DatabaseContract.IMEI + "=?", 
					new String[] { imei });
			Logger.debug(TAG, "delete result = " + result + "; imei = " + imei);
			
		} catch (Exception e) {
			Logger.debug(TAG, "delete Exception = " + e.toString() + "; imei = " + imei);
		} finally {
			closeDatabase(database);
		}
	}
}
