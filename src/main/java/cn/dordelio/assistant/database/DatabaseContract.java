package cn.dordelio.assistant.database;

/**
 * 数据库表名与列名
 */
public class DatabaseContract {

	
	/***************************************设备存储************************************************/
    public static final String DEVICES_TABLE = "devices"; //表名
    
	/**
	 * imei is the primary key of devices, so there is one row per IMEI.
	 */
	public static final String IMEI = "imei";
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";

    
	/***************************************配置存储************************************************/
    public static final String CONFIG_TABLE = "config"; //表名
    
	/**
	 * key is the primary key of config, so each key holds one value.
	 */
	public static final String KEY = "key";
	public static final String VALUE = "value";
}
