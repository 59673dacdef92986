/*
 * Reads and writes places in two SQLite tables, search history and favourites, which share the
 * columns in projection. Each public call opens the database through one helper, runs a single
 * query, insert or delete, and closes it in finally, so no connection is held between calls.
 * Errors are logged and swallowed: reads then give an empty list, inserts give -1, and
 * insertFavorite gives false.
 */
package cn.dordelio.assistant.ui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dordelio.assistant.database.DatabaseContract;
import cn.dordelio.assistant.database.DatabaseHelper;
import cn.dordelio.assistant.ui.entity.PoiBean;
import cn.dordelio.assistant.utils.Logger;

import com.amap.api.services.core.PoiItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * search_history与favorites表的读写
 */
public class PoiDao {

	private static final String TAG = "PoiDao";
	/**
	 * Columns asked for in getAll; readPoiBean finds each by name, so the order here does not
	 * matter.
	 */
	static String[] projection = new String[] {
		DatabaseContract.POI_ID,
		DatabaseContract.ADDRESS_NAME,
		DatabaseContract.ADDRESS,
		DatabaseContract.LATITUDE,
		DatabaseContract.LONGITUDE,
		DatabaseContract.TIME
    };

	private DatabaseHelper helper;  // database helper
	Context context = null;

	/**
	 * Like the other stores, the table name is the database file name; both place tables live in
	 * this one file.
	 */
	public PoiDao(Context context) {
		this.context = context;
		// Both tables go through this one helper, which is opened with the search-history name.
		helper = new DatabaseHelper(context, DatabaseContract.SEARCH_HISTORY_TABLE);
	}

	/**
	 * 关闭数据库
	 */
	private void closeDatabase(SQLiteDatabase database) {
		// Failures while closing are ignored so the finally blocks never throw over a result that
		// is already set.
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
	 * 读取地点信息
	 */
	private PoiBean readPoiBean(Cursor cursor) {
		PoiBean poi = new PoiBean();
		// A column missing from the cursor makes getColumnIndex return -1 and the read throw;
		// getAll catches that and returns the rows read so far.
		poi.setPoi_id(cursor.getString(cursor.getColumnIndex(DatabaseContract.POI_ID)));
		poi.setAddressname(cursor.getString(cursor.getColumnIndex(DatabaseContract.ADDRESS_NAME)));
		poi.setAddress(cursor.getString(cursor.getColumnIndex(DatabaseContract.ADDRESS)));
		poi.setLatitude(cursor.getDouble(cursor.getColumnIndex(DatabaseContract.LATITUDE)));
		poi.setLongitude(cursor.getDouble(cursor.getColumnIndex(DatabaseContract.LONGITUDE)));
		poi.setTime(cursor.getString(cursor.getColumnIndex(DatabaseContract.TIME)));
		return poi;
	}

	/**
	 * 读取表中所有地点，最近写入的在前；出错时返回空列表
	 */
	private List<PoiBean> getAll(String table) {
		List<PoiBean> poiList = new ArrayList<PoiBean>();
		SQLiteDatabase database = null;
		Cursor cursor = null;

		try {
			database = helper.getReadableDatabase();
			// Each new insert gets a larger rowid, so rowid DESC lists the newest rows first; a
			// replaced search-history row moves to the top this way.
			cursor = database.query(table, projection, null, null, null, null, "rowid DESC");
			while (cursor.moveToNext()) {
				poiList.add(readPoiBean(cursor));
			}
		} catch (Exception e) {
			Logger.debug(TAG, "getAll " + table + " Exception = " + e.toString());
		} finally {
			closeCursor(cursor);
			closeDatabase(database);
		}

		return poiList;
	}

	/**
	 * 获取搜索历史
	 */
	public List<PoiBean> getSearchHistory() {
		return getAll(DatabaseContract.SEARCH_HISTORY_TABLE);
	}

	/**
	 * 写入一个地点及当前时间，返回rowid；出错时返回-1
	 */
	private long insertPoi(String table, String poiId, String addressName, String address,
			double latitude, double longitude, int conflictAlgorithm) {
		ContentValues values = new ContentValues();
		values.put(DatabaseContract.POI_ID, poiId);
		values.put(DatabaseContract.ADDRESS_NAME, addressName);
		values.put(DatabaseContract.ADDRESS, address);
		values.put(DatabaseContract.LATITUDE, latitude);
		values.put(DatabaseContract.LONGITUDE, longitude);
		// The write time is stored as text in local time, 24-hour, to the second.
		values.put(DatabaseContract.TIME, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

		SQLiteDatabase database = null;
		long rowid = -1;
		try {
			database = helper.getWritableDatabase();
			// insertWithOnConflict returns -1 on failure; rowid stays -1 if opening or inserting
			// throws.
			rowid = database.insertWithOnConflict(table, null, values, conflictAlgorithm);
		} catch (Exception e) {
			Logger.debug(TAG, "insert " + table + " Exception = " + e.toString());
		} finally {
			closeDatabase(database);
		}

		Logger.debug(TAG, "insert " + table + " poi_id = " + poiId + "; rowid = " + rowid);
		return rowid;
	}

	/**
	 * 添加一条搜索历史；同一poi_id的旧记录被替换，并排到最前
	 */
	public void insertSearchHistory(PoiItem item) {
		insertPoi(DatabaseContract.SEARCH_HISTORY_TABLE, item.getPoiId(), item.getSnippet(), item.getTitle(),
				item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(),
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * 清空搜索历史
	 */
	public void clearSearchHistory() {
		SQLiteDatabase database = null;
		try {
			database = helper.getWritableDatabase();
			// A null where clause deletes every row in the table.
			database.delete(DatabaseContract.SEARCH_HISTORY_TABLE, null, null);
		} catch (Exception e) {
			Logger.debug(TAG, "clearSearchHistory Exception = " + e.toString());
		} finally {
			closeDatabase(database);
		}
	}

	/**
	 * 获取常用地址
	 */
	public List<PoiBean> getFavorites() {
		return getAll(DatabaseContract.FAVORITES_TABLE);
	}

	/**
	 * 添加一个常用地址；写入失败（如同一poi_id已收藏）时返回false
	 */
	public boolean insertFavorite(PoiBean poi) {
		return insertPoi(DatabaseContract.FAVORITES_TABLE, poi.getPoi_id(), poi.getAddressname(), poi.getAddress(),
				poi.getLatitude(), poi.getLongitude(), SQLiteDatabase.CONFLICT_NONE) != -1;
	}

	/**
	 * 删除一个常用地址
	 */
	public void deleteFavorite(String poi_id) {
		SQLiteDatabase database = null;
		try {
			database = helper.getWritableDatabase();
			// The poi_id is bound to the ? placeholder; an id with no row deletes nothing and logs
			// result 0.
			int result = database.delete(DatabaseContract.FAVORITES_TABLE,
					DatabaseContract.POI_ID + "=?",
					new String[] { poi_id });
			Logger.debug(TAG, "deleteFavorite result = " + result + "; poi_id = " + poi_id);
		} catch (Exception e) {
			Logger.debug(TAG, "deleteFavorite Exception = " + e.toString());
		} finally {
			closeDatabase(database);
		}
	}
}
