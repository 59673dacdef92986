/*
 * Opens a SQLite database at version 2; when the file is new, it creates four tables: devices
 * keyed by imei, config keyed by key, and two place tables that share one column layout keyed by
 * poi_id. When an older file is opened, the upgrade only adds the description column to devices.
 */
package cn.dordelio.assistant.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 设备表、配置表与地点表的数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "FlyDatabaseHelper";
    
    private static final int DATABASE_VERSION = 2;
    
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    
    /**
     * A null factory gives the default cursors.
     */
    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }
    
    public DatabaseHelper(Context context, String name) {
    	this(context, name, DATABASE_VERSION);
    }

    private void createTables(SQLiteDatabase db) {
		// Only devices is dropped before it is created; the other three create statements have no
		// such guard and need the new, empty file that onCreate is given.
		db.execSQL("DROP TABLE IF EXISTS "+ DatabaseContract.DEVICES_TABLE);
        db.execSQL("create table "+ DatabaseContract.DEVICES_TABLE + 
        		"("+ DatabaseContract.IMEI + " TEXT PRIMARY KEY, "
				+ DatabaseContract.NAME + " TEXT,"
				+ DatabaseContract.DESCRIPTION + " TEXT)");
        db.execSQL("create table " + DatabaseContract.CONFIG_TABLE + 
        		"(" + DatabaseContract.KEY + " TEXT PRIMARY KEY, "
				+ DatabaseContract.VALUE + " TEXT)");
        db.execSQL("create table " + DatabaseContract.SEARCH_HISTORY_TABLE + poiColumns());
        db.execSQL("create table " + DatabaseContract.FAVORITES_TABLE + poiColumns());
    }

    private String poiColumns() {
        return "(" + DatabaseContract.POI_ID + " TEXT PRIMARY KEY, "
				+ DatabaseContract.ADDRESS_NAME + " TEXT,"
				+ DatabaseContract.ADDRESS + " TEXT,"
				+ DatabaseContract.LATITUDE + " REAL,"
				+ DatabaseContract.LONGITUDE + " REAL,"
				+ DatabaseContract.TIME + " TEXT)";
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "SQLiteDatabase:onCreate");
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs for any stored version below 2 whatever oldVersion is, and leaves the other tables
		// as they were.
		db.execSQL("ALTER TABLE  "+ DatabaseContract.DEVICES_TABLE
				+" ADD COLUMN "+DatabaseContract.DESCRIPTION+" TEXT");
    }

}
